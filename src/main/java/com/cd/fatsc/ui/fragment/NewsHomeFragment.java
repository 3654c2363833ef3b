/*
 * Shows news as tabs. When the view is created it requests the article categories without a
 * loading dialog, then builds one NewsFragment per category in a ViewPager linked to the tab
 * indicator. Until that request succeeds, the pager has no adapter.
 */
package com.cd.fatsc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.NewsTabBean;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.utils.TabPagerAdapter;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻：文章分类做标签，每个分类一页 NewsFragment
 */
public class NewsHomeFragment extends BaseFragment {
    private ViewPager viewPager;
    private DynamicPagerIndicator indicator;
    private IBaseApi iBaseApi;

    public static NewsHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewsHomeFragment fragment = new NewsHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_home, container, false);
        viewPager = rootView.findViewById(R.id.news_view_pager);
        indicator = rootView.findViewById(R.id.news_tab_indicator);
        // initApi goes through the host activity, so this requires a BaseActivity host at view
        // creation.
        iBaseApi = initApi(IBaseApi.class);
        getTabs();
        return rootView;
    }

    // 获取文章分类
    private void getTabs() {
        addObserver(iBaseApi.newsTab(), new NetworkObserver<ApiResult<List<NewsTabBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<NewsTabBean>> result) {
                initPager(result.getData());
            }
        });
    }

    private void initPager(List<NewsTabBean> tabs) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Titles and pages are added in the same order, so tab i shows the title of category i
        // with a NewsFragment built from its id.
        for (int i = 0; i < tabs.size(); i++) {
            titles.add(tabs.get(i).getName());
            fragments.add(NewsFragment.newInstance(tabs.get(i).getId()));
        }
        // The child fragment manager owns the pages, because they live inside this fragment.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), titles, fragments));
        indicator.setViewPager(viewPager);
        // Keeps every page alive, so switching tabs does not rebuild them; ViewPager raises any
        // limit below 1 to 1, which covers an empty category list.
        viewPager.setOffscreenPageLimit(tabs.size());
    }
}
