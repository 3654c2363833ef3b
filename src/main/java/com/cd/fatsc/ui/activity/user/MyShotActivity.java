/*
 * Shows the user's shot videos in a two-column grid with four status tabs, pull-to-refresh,
 * load-more paging and an edit mode for deleting items. onCreate binds the views, builds the
 * adapter and requests the first page. Tab clicks, refresh and load more each reset or advance
 * page and then call getList, whose callback fills the shared listBeans list that the adapter
 * displays. The manage button toggles type and rebuilds the adapter over that same list. A
 * confirmed delete removes one entry from the list once the server call succeeds.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.MyShotRvAdapter;
import com.cd.fatsc.ui.view.TipsDialog;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyShotActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Page number sent with the next request. Page 1 replaces the list instead of appending to it,
     * so every tab switch and refresh sets it back to 1.
     */
    private int page = 1;


    /**
     * Backing list shared by every adapter built in initRvAdapter, so rebuilding the adapter keeps
     * the items already loaded.
     */
    private List<VideoData.ListBean> listBeans = new ArrayList<>();
    private MyShotRvAdapter adapter;

    private int type = 0;//0-默认 1-编辑
    /**
     * Status filter sent to the server. The tabs set it to -1, 0, 1 or 2, and the starting value
     * -1 matches the first tab, which is selected in onCreate.
     */
    private int status = -1;
    private IBaseApi iBaseApi;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_manage)
    TextView manageTv;
    @BindView(R.id.ll_no_result)
    LinearLayout noResultLl;
    @BindView(R.id.tv_tab1)
    TextView tab1Tv;
    @BindView(R.id.tv_tab2)
    TextView tab2Tv;
    @BindView(R.id.tv_tab3)
    TextView tab3Tv;
    @BindView(R.id.tv_tab4)
    TextView tab4Tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shot);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRvAdapter();
        // Only the first tab starts selected, which matches the starting status of -1.
        tab1Tv.setSelected(true);
        getList();
    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4})
    public void tab(View view) {
        // All four tabs are cleared first, so only the clicked one ends up selected.
        tab1Tv.setSelected(false);
        tab2Tv.setSelected(false);
        tab3Tv.setSelected(false);
        tab4Tv.setSelected(false);
        switch (view.getId()) {
            case R.id.tv_tab1:
                status = -1;
                tab1Tv.setSelected(true);
                break;
            case R.id.tv_tab2:
                status = 0;
                tab2Tv.setSelected(true);
                break;
            case R.id.tv_tab3:
                status = 1;
                tab3Tv.setSelected(true);
                break;
            case R.id.tv_tab4:
                status = 2;
                tab4Tv.setSelected(true);
                break;
        }
        // A new tab starts from page 1, so its first response clears the items left from the
        // previous tab.
        page = 1;
        getList();
    }

    @OnClick(R.id.tv_manage)
    public void manage() {
        if (type == 0) {
            type = 1;
            manageTv.setText("完成");
        } else {
            type = 0;
            manageTv.setText("管理");
        }
        // The adapter is rebuilt because type reaches it only through its constructor. listBeans
        // is reused, so nothing is fetched again.
        initRvAdapter();
    }

    private void getList() {
        // Status and page are captured now because the fields can change before the response
        // arrives. For example, tapping the second tab while the first tab's request is pending
        // makes requestStatus -1 differ from status 0.
        int requestStatus = status;
        int requestPage = page;
        addObserver(iBaseApi.myShot(Constant.token, status, page), new NetworkObserver<ApiResult<VideoData>>() {
            @Override
            public void onSuccess(ApiResult<VideoData> t) {
                // A page of a tab no longer shown is dropped.
                if (requestStatus != status) return;
                // Page 1 replaces the list and later pages append to it. For example, after page 1
                // loads 10 items, page 2 adds its items after those 10.
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(t.getData().getList());
                adapter.notifyDataSetChanged();

                // The empty view follows the combined list, so it shows only when nothing at all
                // is loaded for the current tab.
                if (listBeans.size() == 0) {
                    noResultLl.setVisibility(View.VISIBLE);
                } else {
                    noResultLl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRvAdapter() {
        // Two-column grid; the layout manager is set again on every rebuild.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MyShotRvAdapter(this, R.layout.item_grid_shot, listBeans, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnMyShotListener(new MyShotRvAdapter.OnMyShotListener() {
            @Override
            public void item(int position) {

            }

            @Override
            public void delete(int pos) {
                // The item is deleted only after the user accepts the confirmation dialog.
                TipsDialog dialog = new TipsDialog();
                dialog.create(MyShotActivity.this, "确定删除？", "是", "否", true).show();
                dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
                    @Override
                    public void accept() {
                        deleteMyShot(pos);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    private void deleteMyShot(int pos) {
        // The bean is captured before the request, so the success callback removes that exact
        // object rather than whatever sits at pos by then.
        VideoData.ListBean bean = listBeans.get(pos);
        int video_id = bean.getVideo_id();
        addObserver(iBaseApi.deleteMyShot(Constant.token, String.valueOf(video_id)), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult t) {
                showToast(t.getMsg());
                listBeans.remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // The refresh indicator is closed as soon as the request is queued, not when the response
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page, for example from 1 to 2, and getList then appends that page's
        // items.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
