package com.cd.fatsc.utils.dkplayer.list;

/**
 * ViewPagerLayoutManager 的翻页回调
 */
public interface OnViewPagerListener {

    /**
     * 第一个条目显示出来（列表初始化完成）
     */
    void onInitComplete();

    /**
     * 条目移出屏幕
     *
     * @param isNext 是否是向后翻页时移出的
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 滑动停下后选中的条目
     *
     * @param isBottom 是否是最后一个条目
     */
    void onPageSelected(int position, boolean isBottom);
}
