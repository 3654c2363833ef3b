/*
 * Hosts four MyShotFragment pages, created with indexes 0 to 3, in a ViewPager under a row of four
 * tab labels. Tab clicks only move the pager. The pager's page-change callback then marks the
 * matching label as selected, so the labels and the page stay in step whether the user taps or
 * swipes.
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
import com.cd.fatsc.ui.fragment.user.MyShotFragment;
import com.cd.fatsc.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

// 我的拍摄
public class MyShotActivity2 extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.tv_tab4)
    TextView tab4Tv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shot2);

        //6.0以上使用浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag exists only from API 23, hence the version check; it
            // switches the status bar icons to a dark style.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        ButterKnife.bind(this);
        // Top padding equal to the status bar height moves the bar's contents down below the
        // status bar.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // onPageSelected does not fire for the initial page 0, so the first label is selected here
        // by hand.
        tab1Tv.setSelected(true);
        initPager();
    }

    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        list.add(MyShotFragment.newInstance(0));
        list.add(MyShotFragment.newInstance(1));
        list.add(MyShotFragment.newInstance(2));
        list.add(MyShotFragment.newInstance(3));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), list));
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // rebuild the pages.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every label is cleared first, so only the one matching position ends up
                // selected.
                tab1Tv.setSelected(false);
                tab2Tv.setSelected(false);
                tab3Tv.setSelected(false);
                tab4Tv.setSelected(false);
                switch (position) {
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
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4})
    public void tab(View view) {
        // Label selection is left to onPageSelected, which setCurrentItem triggers when the page
        // actually changes.
        switch (view.getId()) {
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
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
