/*
 * Top-level screen with two swipeable pages: a city video grid (page 0) and a recommendation feed
 * (page 1), which is shown first. The city tab's label follows the city reported by CityFragment's
 * listener or chosen in CityActivity2. A chosen city's code is passed back to CityFragment through
 * selectCity. onPageSelected recolors the two tabs and toggles the underlines, and the isTab1 flag
 * decides whether a tap on the city tab switches pages or opens the city picker.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.CityActivity2;
import com.cd.fatsc.utils.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class KanKanFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.iv_more)
    ImageView moreIv;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Kept so that visibility changes, the city listener and picker results can reach the two
     * child pages directly.
     */
    private RecFragment kanKanRecFragment;
    private CityFragment cityFragment;

    public static KanKanFragment newInstance() {
        Bundle args = new Bundle();
        KanKanFragment fragment = new KanKanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding is forwarded only while page 1 is current; the city page gets no notice.
        if (viewPager.getCurrentItem() == 1) {
            if (kanKanRecFragment != null) {
                kanKanRecFragment.onHidden(hidden);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kankan, container, false);
        ButterKnife.bind(this, rootView);

        //沉浸式状态栏
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        //初始化页面
        initPager();

        return rootView;
    }

    private void initPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        cityFragment = CityFragment.newInstance();
        // The listener is registered before the fragment joins the pager, so it is already in
        // place when CityFragment finishes locating.
        cityFragment.setOnCityListener(new CityFragment.OnCityListener() {
            @Override
            public void notifyCity(String cityStr) {
                KanKanFragment.this.notifyCityTv(cityStr);
            }
        });
        fragmentList.add(cityFragment);
        // RecFragment is given 0, an empty string and null; the reference is kept for
        // onHiddenChanged.
        fragmentList.add(kanKanRecFragment = RecFragment.newInstance(0, "", null));
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(1);
    }

    //通知改变城市信息
    public void notifyCityTv(String cityStr) {
        //判断是否以成都市结尾
        if (cityStr.endsWith("成都市")) {
            //有则去除末尾的市
            cityStr = cityStr.substring(0, cityStr.length() - 1);
        }
        tab1Tv.setText(cityStr);
    }

    /**
     * Set to true when a tap on the city tab opens page 0; onPageSelected clears it on page 1.
     * Swiping to page 0 leaves it false, so the next tap only sets it.
     */
    private boolean isTab1;

    @OnClick({R.id.rl_tab1, R.id.tv_tab2})
    public void tab(View view) {
        switch (view.getId()) {
            case R.id.rl_tab1:
                if (isTab1) {
                    String cityStr = tab1Tv.getText().toString();
                    Intent intent = new Intent(getContext(), CityActivity2.class);
                    intent.putExtra("city", cityStr);
                    // Request code 1001 ties this launch to the check in onActivityResult.
                    startActivityForResult(intent, 1001);
                } else {
                    isTab1 = true;
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_tab2:
                viewPager.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any reply to 1001 that carries data updates the label
        // and reloads the city grid.
        if (requestCode == 1001 && data != null) {
            String cityStr = data.getStringExtra("city");
            String cityCode = data.getStringExtra("cityCode");
            notifyCityTv(cityStr);
            // Reloads the city grid for the chosen code, with a loading dialog.
            cityFragment.selectCity(cityCode);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            tab1Tv.setTextColor(getResources().getColor(R.color.white));
            tab2Tv.setTextColor(getResources().getColor(R.color.gray_a2));
            line1.setVisibility(View.VISIBLE);
            moreIv.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else {
            isTab1 = false;
            tab1Tv.setTextColor(getResources().getColor(R.color.gray_a2));
            tab2Tv.setTextColor(getResources().getColor(R.color.white));
            line1.setVisibility(View.GONE);
            moreIv.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
