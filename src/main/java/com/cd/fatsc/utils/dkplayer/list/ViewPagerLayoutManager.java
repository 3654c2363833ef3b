/*
 * A LinearLayoutManager that works with a PagerSnapHelper to settle on one item per swipe and
 * reports events to OnViewPagerListener. Init is reported when a child attaches as the only child,
 * selection when scrolling goes idle, and release when a child detaches, with the direction taken
 * from the last scroll delta. The snap helper and the child listener are wired when the manager is
 * attached, and the listener is removed again on detach. While no OnViewPagerListener is set,
 * these events are dropped.
 */
package com.cd.fatsc.utils.dkplayer.list;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一次翻一页的 LinearLayoutManager（条目铺满 RecyclerView，用 PagerSnapHelper 对齐），
 * 并报告初始化完成、选中页、移出页，以及选中的是否是最后一页。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * 最近一次滚动的方向：大于等于 0 为向后翻
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        // reverseLayout is false, so positions increase in the scroll direction.
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        // Removed in onDetachedFromWindow, so attaching again does not register a second copy.
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only once scrolling is idle, after the snap has settled, so each settled page is
        // reported once; with 10 items, settling on position 9 reports isBottom true.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps the sign of the latest delta: positive means toward later items, and 0 also counts
        // as forward.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    /**
     * The field initialiser runs at construction, so the listener exists before onAttachedToWindow
     * registers it.
     */
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // This fires whenever a child attaches as the only child, which is the case for the
            // first item of the initial layout.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mOnViewPagerListener != null) {
                // For example, swiping to the next item scrolls with dy > 0, so the item that
                // leaves is reported with isNext true.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };
}
