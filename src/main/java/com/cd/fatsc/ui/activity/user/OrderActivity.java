/*
 * Shows the user's orders across five pages, one OrderFragment for each index from 0 to 4, under a
 * row of five tab labels. Tapping a tab moves the ViewPager. The pager's page-selected callback is
 * the one place that marks which label is selected, so swipes and taps both keep the labels in
 * step. onCreate must bind the views before initPager, which uses them.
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
import com.cd.fatsc.ui.fragment.user.OrderFragment;
import com.cd.fatsc.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.tv_tab4)
    TextView tab4Tv;
    @BindView(R.id.tv_tab5)
    TextView tab5Tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        //设置状态栏图标颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons suit a light bar; the flag exists only from Android M on,
            // hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        // Top padding equal to the status bar height moves the bar's content below the status bar
        // area.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // The pager opens on page 0 without calling onPageSelected, so the first label is selected
        // by hand.
        tab1Tv.setSelected(true);
        initPager();
    }

    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        // Fragment order must match tab order, since index i maps to tab i+1 in both
        // onPageSelected and tab.
        list.add(OrderFragment.newInstance(0));
        list.add(OrderFragment.newInstance(1));
        list.add(OrderFragment.newInstance(2));
        list.add(OrderFragment.newInstance(3));
        list.add(OrderFragment.newInstance(4));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // A limit of 4 keeps all five fragments alive (the current page plus four others), so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clears every label before selecting one, so exactly one stays marked.
                tab1Tv.setSelected(false);
                tab2Tv.setSelected(false);
                tab3Tv.setSelected(false);
                tab4Tv.setSelected(false);
                tab5Tv.setSelected(false);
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
                    case 3:
                        tab4Tv.setSelected(true);
                        break;
                    case 4:
                        tab5Tv.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5})
    public void tab(View v) {
        // Only moves the pager; the label update follows from onPageSelected.
        switch (v.getId()) {
            case R.id.tv_tab1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab4:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_tab5:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
