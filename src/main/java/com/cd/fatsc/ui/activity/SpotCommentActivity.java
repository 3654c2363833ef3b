/*
 * Shows the full comment list for one spot in a pull-to-refresh RecyclerView that loads more pages
 * on demand. The spot is identified by the int extra "id". onCreate binds views and registers this
 * activity as both the refresh and the load-more listener. It then builds the adapter over
 * listBeans and requests page 1. Refresh resets page to 1 and load-more advances it; each request
 * remembers the page it asked for, so a page-1 response replaces the list, later pages append, and
 * a failed later page steps the counter back. After each successful response, the no-result layout
 * shows only if the list is empty.
 */
package com.cd.fatsc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.ServiceCommentData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.SpotCommentRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpotCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_result)
    LinearLayout noResultLl;

    private IBaseApi iBaseApi;
    private SpotCommentRvAdapter commentRvAdapter;
    /**
     * Shared with the adapter by reference, so it is only changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    List<ServiceCommentData.ListBean> listBeans = new ArrayList<>();

    /**
     * Next page to request; it starts at 1 and changes only in onRefresh, onLoadMore and the step
     * back on error.
     */
    private int page = 1;

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_comment);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        initBar();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Falls back to 0 when the extra is missing; the value is passed unchanged as the first
        // request argument.
        id = getIntent().getIntExtra("id",0);

        // The adapter must exist before getCommentList runs, because its success callback calls
        // notifyDataSetChanged on it.
        initAdapter();

        getCommentList();

    }

    private void getCommentList() {
        // Captured so the callbacks judge the page this request asked for, even if page changes
        // first; e.g. a refresh during a page-3 load sets page to 1, so a late page-3 error leaves
        // page alone because 1 != 3.
        int requestPage = page;
        addObserver(iBaseApi.serviceCommentList(id,3,page),new NetworkObserver<ApiResult<ServiceCommentData>>() {
            @Override
            public void onSuccess(ApiResult<ServiceCommentData> t) {
                // Only a page-1 response replaces the list; every other page is appended after the
                // items already shown.
                if(requestPage == 1){
                    listBeans.clear();
                }
                listBeans.addAll(t.getData().getList());
                commentRvAdapter.notifyDataSetChanged();
                if(listBeans.size() == 0){
                    noResultLl.setVisibility(View.VISIBLE);
                }else{
                    noResultLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page is asked for again by the next load-more.
                if(page == requestPage && page > 1){
                    page--;
                }
            }
        });
    }

    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRvAdapter = new SpotCommentRvAdapter(this, R.layout.item_rv_comment_spot, listBeans);
        recyclerView.setAdapter(commentRvAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getCommentList();
        // The refresh indicator is closed as soon as the request starts, not when its result
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number moves forward before the request, so the request already uses the new
        // page; a failed request moves it back.
        page++;
        getCommentList();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
