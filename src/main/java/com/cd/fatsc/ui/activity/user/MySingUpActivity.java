/*
 * Shows the user's sign-ups as two pages, RoleSignUpFragment and QunYanSignUpFragment, in a
 * ViewPager with a DynamicPagerIndicator as the tab strip. onCreate binds the views, pads the top
 * bar, builds the pager and sets a light status bar.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.fragment.user.QunYanSignUpFragment;
import com.cd.fatsc.ui.fragment.user.RoleSignUpFragment;
import com.cd.fatsc.utils.TabPagerAdapter;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

// 我的报名
public class MySingUpActivity extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.dynamic_pager_indicator)
    DynamicPagerIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sing_up);
        ButterKnife.bind(this);
        // Top padding equal to the status bar height keeps the bar's contents below the status
        // bar.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        initPager();

        //6.0以上使用浅色状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The flag exists only from API 23, hence the check; it gives the status bar dark
            // icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Titles are added in the same order as the fragments, so index 0 means the role page in
        // both lists.
        titles.add("角色报名");
        titles.add("群演报名");
        list.add(RoleSignUpFragment.newInstance());
        list.add(QunYanSignUpFragment.newInstance());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, list));
        // The indicator is attached after the adapter is set, so it can read the pages and their
        // titles.
        indicator.setViewPager(viewPager);
        // A limit of 2 keeps both pages alive while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
