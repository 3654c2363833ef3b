/*
 * Shows three InterviewSignFragment pages, created with -1, 0 and 1, in a ViewPager under three
 * tab labels. The selected label follows the page both ways: tapping a tab moves the pager, and
 * every page change, by tap or swipe, re-marks the tabs.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.fragment.user.InterviewSignFragment;
import com.cd.fatsc.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class InterviewSignActivity extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_sign);
        // On API 23 and above, the status bar icons are drawn dark so they show on a light
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // The bar is padded by the status bar height so its contents start below the status bar
        // area.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // The first tab is marked by hand because the page listener fires only on page changes,
        // not for the initial page 0.
        tab1Tv.setSelected(true);
        initPager();
    }

    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        // Pages 0, 1 and 2 receive -1, 0 and 1, and tab i maps to page i.
        list.add(InterviewSignFragment.newInstance(-1));
        list.add(InterviewSignFragment.newInstance(0));
        list.add(InterviewSignFragment.newInstance(1));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive from any position, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // All three tabs are cleared first so that exactly one stays selected.
                tab1Tv.setSelected(false);
                tab2Tv.setSelected(false);
                tab3Tv.setSelected(false);
                switch (i) {
                    case 0:
                        tab1Tv.setSelected(true);
                        break;
                    case 1:
                        tab2Tv.setSelected(true);
                        break;
                    case 2:
                        tab3Tv.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3})
    public void tab(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                // setCurrentItem triggers onPageSelected, which updates the highlight, so this
                // handler never touches selection itself.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
