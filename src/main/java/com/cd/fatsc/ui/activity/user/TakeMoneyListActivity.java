/*
 * Fetches pages of list entries from the takeMoney API and shows them in a RecyclerView.
 * Pull-to-refresh and load-more are handled through the SmartRefreshLayout. onCreate binds the
 * views and creates the API and adapter, then requests page 1. onRefresh resets the page to 1 and
 * onLoadMore advances it, and both call getList. getList adds each response to one shared list
 * that the adapter displays. It also switches an empty-state panel on or off depending on whether
 * that list holds any rows.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.TakeMoneyListData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.TakeMoneyListRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TakeMoneyListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_result)
    LinearLayout noResultLl;
    private IBaseApi iBaseApi;
    private TakeMoneyListRvAdapter adapter;
    /**
     * One-based page number sent with each request; onRefresh sets it back to 1 and onLoadMore
     * raises it before fetching.
     */
    private int page = 1;
    /**
     * The same list instance is handed to the adapter in initRvAdapter and filled in place by
     * getList.
     */
    private List<TakeMoneyListData.ListBean> listBeans = new ArrayList<>();
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money_list);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Must run before getList, because onSuccess calls adapter.notifyDataSetChanged.
        initRvAdapter();
        getList();
    }

    private void getList() {
        // Copies the page at request time, so the callback clears the list based on the page that
        // was asked for. The value page holds when the response arrives does not matter here.
        int requestPage = page;
        addObserver(iBaseApi.takeMoney(Constant.token, page), new NetworkObserver<ApiResult<TakeMoneyListData>>() {
            @Override
            public void onSuccess(ApiResult<TakeMoneyListData> takeMoneyListDataApiResult) {
                // Page 1 replaces the rows and later pages append. For example, 10 rows plus a
                // page-2 reply of 8 gives 18 rows.
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(takeMoneyListDataApiResult.getData().getList());
                adapter.notifyDataSetChanged();
                // Checks the whole list rather than the last reply, so an empty later page keeps
                // earlier rows visible.
                if (listBeans.size() == 0) {
                    noResultLl.setVisibility(View.VISIBLE);
                } else {
                    noResultLl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TakeMoneyListRvAdapter(this, R.layout.item_rv_take_money_list, listBeans);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page to 1 makes the next response clear the old rows before adding new ones.
        page = 1;
        getList();
        // Ends the refresh animation as soon as the request is queued, not when its response
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before fetching, so after the first load the request asks for
        // page 2.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
