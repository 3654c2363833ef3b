/*
 * Hosts a tabbed ViewPager of five pages: news, three OtherFragment categories and a talent page,
 * with a DynamicPagerIndicator showing the titles. Titles and fragments are built as two parallel
 * lists that TabPagerAdapter receives together, so their order must match.
 */
package com.cd.fatsc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cd.fatsc.R;
import com.cd.fatsc.utils.TabPagerAdapter;
import com.cd.fatsc.utils.TimeUtils;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment{
    private ViewPager viewPager;
    private DynamicPagerIndicator indicator;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home,container,false);
        viewPager = rootView.findViewById(R.id.view_pager);
        indicator = rootView.findViewById(R.id.dynamic_pager_indicator);
        initPager();
        return rootView;
    }

    private void initPager(){
        // Index i of titles labels index i of fragments; adding or reordering a tab means changing
        // both lists at the same position.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("新闻");
        titles.add("用车");
        titles.add("酒店");
        titles.add("设备租赁");
        TimeUtils.timeToDay(((int) (System.currentTimeMillis() / 1000)));
        titles.add("新媒体人才");
        fragments.add(NewsHomeFragment.newInstance());//新闻
        // The string argument picks which category an OtherFragment shows; three pages share that
        // class.
        fragments.add(OtherFragment.newInstance("use_car"));//用车
        fragments.add(OtherFragment.newInstance("hotel"));//酒店
        fragments.add(OtherFragment.newInstance("device"));//设备租赁
        fragments.add(NewPersonFragment.newInstance());//新媒体人才
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),titles,fragments));

        indicator.setViewPager(viewPager);
        // With five pages, a limit of 5 keeps all of them alive instead of recreating a page when
        // the user moves far from it.
        viewPager.setOffscreenPageLimit(5);//设置预渲染数
    }
}
