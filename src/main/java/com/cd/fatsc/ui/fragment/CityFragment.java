/*
 * Shows a pull-to-refresh grid of videos for one city and lets the user page through them. Loading
 * starts in onCreateView with the default city code, and then location permission is checked. Once
 * a city name is found, it goes to the registered OnCityListener and is matched against the city
 * list read from the "area" asset to get a new cityCode, and the grid reloads. The fields id and
 * type act as a shared paging cursor. Refresh, a city change and location reset both to 0 so the
 * response replaces the list, while load-more sets id to the last video's id and type to 1 so the
 * response is appended.
 */
package com.cd.fatsc.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.CityData;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.SpotVideoActivity;
import com.cd.fatsc.ui.adapter.CityVideoGridAdapter;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.GPSLocationUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class CityFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bar)
    LinearLayout barLl;

    /**
     * Sent as the spot id on every list request; nothing here changes it from 0.
     */
    private int spot_id = 0;
    private String cityCode = "510100";//成都默认
    /**
     * Paging cursor sent with each list request: id is 0 or the last loaded video's id, and type
     * is 0 for a first page or 1 for a following one.
     */
    private int id = 0, type = 0;

    private IBaseApi iBaseApi;
    private CityVideoGridAdapter adapter;
    /**
     * The grid adapter is built on this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    public List<VideoData.ListBean> listBeans = new ArrayList<>();
    /**
     * Filled lazily from the "area" asset by getCityDataFromAssets and then kept as a cache.
     */
    public List<CityData> cityDataList;
    /**
     * Must be set before location succeeds, because startLocation returns early without it and
     * then keeps the old cityCode.
     */
    private OnCityListener mListener;

    public static CityFragment newInstance() {
        Bundle args = new Bundle();
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kankan_city, container, false);
        ButterKnife.bind(this, rootView);

        // Pads the top bar by the status bar height so its content sits below the status bar.
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initGridView();//初始化九宫格
        // The first load uses the default cityCode with no dialog; a successful location may
        // trigger a second load later.
        getList(false);//获取数据
        initPermission();//定位
        return rootView;
    }

    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,//GPS权限
            Manifest.permission.ACCESS_COARSE_LOCATION,//网络定位权限
    };
    /**
     * Holds the permissions still missing after the latest check; only its size is used to decide
     * whether to ask.
     */
    List<String> mPermissionList = new ArrayList<>();

    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getContext(), permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // Asks for the whole permissions array, not only the missing ones; code 1002 is what
            // onRequestPermissionsResult checks before locating.
            requestPermissions(permissions, 1002);
        } else {
            //说明权限都已经通过，可以做你想做的事情去
            startLocation();//启动定位获取位置信息
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        for (int i = 0; i < grantResults.length; i++) {
            // A single denial blocks locating.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasPermissionDismiss = true;
                break;
            }
        }
        //如果有权限没有被允许
        if (hasPermissionDismiss) {
            // After any denial no location is attempted, so the grid keeps the default city.
            showToast("申请权限未通过");
        } else {
            //如果全部获取了权限
            if (requestCode == 1002) {
                startLocation();//启动定位获取位置信息
            }
        }
    }

    //启动定位获取位置信息
    private void startLocation() {
        // A null result means no location was found, and then nothing here changes.
        String cityStr = GPSLocationUtils.getLocation(getContext(), 0);
        if (cityStr != null) {
            Constant.city = cityStr;
            if (mListener == null) {
                return;
            }
            mListener.notifyCity(cityStr);

            //获取城市对应cityCode
            cityDataList = getCityDataFromAssets();
            // The labelled break leaves both loops at the first city whose name matches exactly;
            // with no match, cityCode keeps its previous value.
            outer:
            for (int i = 0; i < cityDataList.size(); i++) {
                for (int j = 0; j < cityDataList.get(i).getList().size(); j++) {
                    if (Constant.city.equals(cityDataList.get(i).getList().get(j).getName())) {
                        cityCode = cityDataList.get(i).getList().get(j).getId() + "";
                        break outer;
                    }
                }
            }

            // Resetting the cursor makes the reload a first page that replaces the current list.
            id = 0;
            type = 0;
            getList(false);//获取数据
        }
    }

    /**
     * Called by the parent with a code the user picked; unlike the other reloads, it shows a
     * loading dialog.
     */
    public void selectCity(String cityCode) {
        this.cityCode = cityCode;
        id = 0;
        type = 0;
        getList(true);//获取数据
    }

    private void getList(boolean isShowDialog) {
        int cursor = id;
        // id, type and cityCode are read when the request is built, so later cursor changes do not
        // affect this request.
        addObserver(iBaseApi.videoList(Constant.token, id, spot_id, cityCode + "", type),
                new NetworkObserver<ApiResult<VideoData>>(isShowDialog) {
                    @Override
                    public void onSuccess(ApiResult<VideoData> result) {
                        // Only a first-page response (id 0) clears the list; later pages append.
                        // The id is the one the request was sent with.
                        if (cursor == 0) {
                            listBeans.clear();
                        }
                        listBeans.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();
                        // An empty response adds nothing and shows a toast; for a first page the
                        // list was already cleared, so the grid ends up empty.
                        if (result.getData().getList().size() == 0) {
                            showToast("没有更多了");
                        }
                    }
                });
    }

    //初始化九宫格
    private void initGridView() {
        adapter = new CityVideoGridAdapter(getContext(), listBeans);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击九宫格跳转到视频页面
                List<VideoData.ListBean> list = new ArrayList<>();
                list.addAll(listBeans);
                for (int j = 0; j < i; j++) {
                    list.remove(0);
                }
                Intent intent = new Intent(getContext(), SpotVideoActivity.class);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
            }
        });
    }

    public List<CityData> getCityDataFromAssets() {
        try {
            if (cityDataList == null) {
                // Reads the whole asset into a buffer sized by available(), decodes it as UTF-8
                // JSON and lets Gson parse it into a list of CityData.
                InputStream is = getContext().getAssets().open("area");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, Charset.forName("UTF-8"));
                Type listType = new TypeToken<ArrayList<CityData>>() {
                }.getType();
                cityDataList = new Gson().fromJson(json, listType);
            }
            return cityDataList;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a read error an empty list is returned and not cached, so the next call tries the
        // asset again.
        return new ArrayList<>();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        id = 0;
        type = 0;
        getList(false);//刷新视频
        // The spinner is closed right away, before the request's response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // nothing to page from when no videos are loaded yet
        if (listBeans.isEmpty()) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The cursor is the id of the last loaded video.
        id = listBeans.get(listBeans.size() - 1).getVideo_id();
        type = 1;
        getList(false);//加载更多视频
        refreshLayout.finishLoadMore();
    }


    public interface OnCityListener {
        public void notifyCity(String cityStr);
    }

    public void setOnCityListener(OnCityListener listener) {
        mListener = listener;
    }

}
