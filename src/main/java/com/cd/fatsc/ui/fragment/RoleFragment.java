/*
 * Shows a paged list of role entries from the server, filtered by a type picker and a two-level
 * region picker, beneath an ad banner. onCreateView binds the views and wires refresh and
 * load-more. It then builds the list adapter, requests the banner, builds both pickers and loads
 * page 1. getList reads three shared fields: page, type_id and code. Each picker choice and each
 * refresh resets page to 1 before calling it, and each load more advances page. Banner taps open
 * detail screens or a spot popup, whose add action needs a login token and ends in a success
 * dialog.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.Area;
import com.cd.fatsc.network.bean.BannerBean;
import com.cd.fatsc.network.bean.RoleData;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.NewsDetailsActivity;
import com.cd.fatsc.ui.activity.RecruitDetailsActivity;
import com.cd.fatsc.ui.activity.WebActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.adapter.MovieRvAdapter;
import com.cd.fatsc.ui.view.AddSuccessDialog;
import com.cd.fatsc.ui.view.SpotPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.ImageAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoleFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_duixaing)
    TextView duixiangTv;


    private IBaseApi iBaseApi;
    /**
     * One-based page number sent to roleList; a value of 1 makes the next successful response
     * replace the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Rows shown by the list; item clicks read entries from here by adapter position.
     */
    private List<RoleData.ListBean> listBeans = new ArrayList<>();
    private MovieRvAdapter adapter;

    /**
     * Both pickers stay null until built, so onClick checks them before showing.
     */
    private OptionsPickerView addressPickerView, pickerViewType;
    private List<Area.AreaBean> provinceList;
    private List<Area.AreaBean.Cities> cityList;
    private List<Area.AreaBean.Cities.Counties> countyList;
    /**
     * Region filter sent to roleList: empty for no region, otherwise the chosen city's code as
     * text.
     */
    private String code = "";
    /**
     * Index chosen in the type picker (0 to 2), sent to roleList unchanged; 0 is the first,
     * catch-all entry.
     */
    private int type_id;
    /**
     * Picker column labels kept parallel to provinceList. options3Items is never filled, and the
     * address picker gets null for the third column.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public static RoleFragment newInstance() {

        Bundle args = new Bundle();

        RoleFragment fragment = new RoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_role, container, false);
        ButterKnife.bind(this, view);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRvAdapter();
        getBanner();
        initPickViewType();
        initAreaJson();
        // A rebuilt view shows the list again from the first page.
        page = 1;
        getList();

        return view;
    }

    private void getBanner() {
        addObserver(iBaseApi.getBanner("mobile_call_top"), new NetworkObserver<ApiResult<List<BannerBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<BannerBean>> result) {
                initBanner(result.getData());
            }
        });
    }

    @OnClick({R.id.tv_duixaing, R.id.tv_location})
    public void onClick(View view) {
        // Both pickers are built during onCreateView, but the address picker is only built if the
        // region asset parsed without error.
        switch (view.getId()) {
            case R.id.tv_duixaing:
                if (pickerViewType != null) {
                    pickerViewType.show();
                }
                break;
            case R.id.tv_location:
                if (addressPickerView != null) {
                    addressPickerView.show();
                }
                break;
        }
    }

    public void initPickViewType() {//选择过滤数据选择器

        List<String> list = new ArrayList<>();
        list.add("所有");
        list.add("演员");
        list.add("群演");
        // A choice stores its index as type_id and shows its label, or the default caption for
        // index 0. It then reloads from page 1.
        pickerViewType = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                type_id = options1;
                if (options1 == 0) {
                    duixiangTv.setText("招募对象");
                } else {
                    duixiangTv.setText(list.get(options1));
                }
                page = 1;
                getList();


            }
        }).setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        pickerViewType.setPicker(list);
    }

    private void getList() {
        // Captures the page this request is for, because page may be changed by refresh, load more
        // or a picker before the response arrives.
        int requestPage = page;
        addObserver(iBaseApi.roleList(type_id, code, page), new NetworkObserver<ApiResult<RoleData>>() {
            @Override
            public void onSuccess(ApiResult<RoleData> result) {
                // Only a first-page response clears old rows, so refreshes and filter changes
                // replace the list while later pages append to it.
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failed page is asked for again by the next load more.
                if (page == requestPage && page > 1) {
                    page--;
                }
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MovieRvAdapter(getContext(), R.layout.item_rv_movie, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), RecruitDetailsActivity.class);
                // Opens the detail screen with the tapped row's call id.
                intent.putExtra("id", listBeans.get(position).getCall_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initBanner(List<BannerBean> data) {
        //顶部广告轮播
        if (data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
        }
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            imageUrls.add(data.get(i).getAdv_image());
        }
        // Tying the banner to this fragment's lifecycle lets its autoplay follow the fragment's
        // start and stop.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new ImageAdapter(imageUrls, getContext()))
                .setIndicator(new CircleIndicator(getContext()))
                .start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data1, int position) {
                // adv_type picks the target. For "spot", "call" and "article", adv_link holds a
                // numeric id that is parsed with Integer.parseInt. For "out_link" it is a URL
                // passed as is. Any other type ignores the tap.
                switch (data.get(position).getAdv_type()) {
                    case "spot":
                        getSpotDetails(Integer.parseInt(data.get(position).getAdv_link()));
                        break;
                    case "call":
                        Intent intent3 = new Intent(getContext(), RecruitDetailsActivity.class);
                        intent3.putExtra("id", Integer.parseInt(data.get(position).getAdv_link()));
                        startActivity(intent3);
                        break;
                    case "article":
                        Intent intent2 = new Intent(getContext(), NewsDetailsActivity.class);
                        intent2.putExtra("id", Integer.parseInt(data.get(position).getAdv_link()));
                        startActivity(intent2);
                        break;
                    case "out_link":
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", data.get(position).getAdv_link());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void getSpotDetails(int spot_id) {
        addObserver(iBaseApi.spotInfo(spot_id), new NetworkObserver<ApiResult<SpotDetails>>() {
            @Override
            public void onSuccess(ApiResult<SpotDetails> result) {
                // Dims the activity window while the spot popup is open; the dismiss listener
                // restores full opacity.
                setAlpha(0.7f);
                SpotPopWindow spotPopWindow = new SpotPopWindow(getContext(), result.getData());
                spotPopWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
                spotPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setAlpha(1f);
                    }
                });
                spotPopWindow.setOnSpotListener(new SpotPopWindow.OnSpotListener() {
                    @Override
                    public void add(int type) {
                        // An empty Constant.token means no user is logged in, so the login screen
                        // opens instead of sending the request.
                        if (Constant.token.isEmpty()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            addLook(spot_id, type);
                        }

                    }
                });
            }
        });
    }

    private void addLook(int spot_id, int type) {
        // Sends the form fields token, spot_id and type as a multipart form.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("spot_id", String.valueOf(spot_id))
                .addFormDataPart("type", String.valueOf(type));
        addObserver(iBaseApi.addDaiKan(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                // The same type is passed on, so the dialog's action opens DaiKanActivity with it.
                showSuccessDialog(type);
            }
        });
    }

    private void showSuccessDialog(int type) {
        AddSuccessDialog addSuccessDialog = new AddSuccessDialog();
        addSuccessDialog.create(getContext()).show();
        addSuccessDialog.setOnXieYiListener(new AddSuccessDialog.OnXieYiListener() {
            @Override
            public void check() {
                Intent intent = new Intent(getContext(), DaiKanActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // FLAG_DIM_BEHIND is added on each call and never cleared; only the alpha value changes
        // between 0.7 and 1.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // Ends the refresh animation right after sending the request, without waiting for the
        // response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances to the next page before requesting it; getList's error handler steps back if
        // that page fails.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }

    private void initAreaJson() {

        Gson gson = new Gson();

        try {
            // Reads the whole region asset into one buffer sized by available(), then decodes it
            // as UTF-8 JSON. The JSON is an array of provinces, each with code, name and a sub
            // array of cities, which hold counties in turn.
            InputStream is = getResources().getAssets().open("region.js");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String result = new String(buffer, "UTF-8");
            JSONArray array = new JSONArray(result);
            provinceList = new ArrayList<>();
            cityList = new ArrayList<>();
            countyList = new ArrayList<>();


            // Synthetic first entry with code 0, so picker index 0 means no region filter.
            Area.AreaBean allProvince = new Area.AreaBean();
            allProvince.setCode(0);
            allProvince.setName("全部");
            provinceList.add(allProvince);

            // getInt, getString and getJSONArray throw on a missing or mistyped key. The catch
            // below then swallows it, so addressPickerView stays null and the location tap does
            // nothing.
            for (int i = 0; i < array.length(); i++) {

                Area.AreaBean province = new Area.AreaBean();

                JSONObject propObject = (JSONObject) array.opt(i);
                province.setCode(propObject.getInt("code"));
                province.setName(propObject.getString("name"));
                JSONArray array2 = propObject.getJSONArray("sub");
                List<Area.AreaBean.Cities> list = new ArrayList<>();
                for (int k = 0; k < array2.length(); k++) {
                    Area.AreaBean.Cities cities = new Area.AreaBean.Cities();
                    JSONObject prop = (JSONObject) array2.opt(k);
                    cities.setCode(prop.getInt("code"));
                    cities.setName(prop.getString("name"));
                    JSONArray array3 = prop.getJSONArray("sub");
                    List<Area.AreaBean.Cities.Counties> list2 = new ArrayList<>();
                    for (int j = 0; j < array3.length(); j++) {
                        Area.AreaBean.Cities.Counties counties = new Area.AreaBean.Cities.Counties();
                        JSONObject prop2 = (JSONObject) array3.opt(j);
                        counties.setCode(prop2.getInt("code"));
                        counties.setName(prop2.getString("name"));
                        list2.add(counties);

                    }
                    cities.setSub(list2);
                    list.add(cities);
                }
                province.setSub(list);
                provinceList.add(province);
            }

            // Builds label lists parallel to provinceList: options1Items[i] names provinceList[i],
            // and options2Items[i] lists that province's cities in the same order. County labels
            // are never built. A rebuilt view builds them anew.
            options1Items.clear();
            options2Items.clear();
            for (Area.AreaBean areaBean : provinceList) {
                cityList = areaBean.getSub();
                options1Items.add(areaBean.getName());
                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                if (cityList != null) {
                    for (Area.AreaBean.Cities city : cityList) {
                        // A city named the same as its province gets an empty label.
                        if (areaBean.getName().equals(city.getName())) {
                            options2Items_01.add("");
                        } else {
                            options2Items_01.add(city.getName());
                        }
                    }
                    options2Items.add(options2Items_01);
                } else {
                    options2Items_01.add("");
                    options2Items.add(options2Items_01);
                }

            }

            initPickerView();


        } catch (Exception e) {
        }
    }

    private void initPickerView() {
        addressPickerView = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                // Index 0 is the synthetic entry and clears the region filter. Any other province
                // yields the code of its city at options2. Example: options1 = 2, options2 = 1
                // sets code to provinceList[2].sub[1].code as text, and the list reloads from page
                // 1.
                if (provinceList.get(options1).getCode() == 0) {
                    tx = "";
                } else {
                    tx = "" + provinceList.get(options1).getSub().get(options2).getCode();
                }
                code = tx;
                page = 1;
                getList();

            }
        }).setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        addressPickerView.setPicker(options1Items, options2Items, null);
    }

}
