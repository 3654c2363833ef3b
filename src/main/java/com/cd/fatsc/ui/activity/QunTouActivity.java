/*
 * Shows a paged list of QunTou entries fetched with a keywords string and returns the one the user
 * taps to the calling activity. onCreate binds views, registers this activity for refresh and
 * load-more, builds the adapter and loads page 1. listBeans is shared with the adapter: replies
 * for page 1 replace its contents, later pages append, and notifyDataSetChanged redraws the
 * RecyclerView. A tap puts the entry's member id and nickname in the result as top_id and top_name
 * and finishes with RESULT_OK.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.QunTouData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.QunTouListRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class QunTouActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

    private IBaseApi iBaseApi;
    /**
     * Sent with every request; nothing in this class changes it from empty.
     */
    private String keywords = "";
    /**
     * Page last asked for: onRefresh sets it to 1, onLoadMore adds 1 first, and a failed later
     * page takes it back.
     */
    private int page = 1;
    /**
     * The adapter is given this same list, so it must be changed in place and never reassigned.
     */
    private List<QunTouData.ListBean> listBeans = new ArrayList<>();
    private QunTouListRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_tou);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRvAdapter();
        getList();
    }

    private void getList() {
        // Snapshot of the page for this request, so the callbacks act on the page that was asked
        // for and not on a later value of the field. For example, if page 1 is requested and
        // load-more then moves page to 2, the page-1 reply still clears the list.
        int requestPage = page;
        addObserver(iBaseApi.qunTouList(keywords, page), new NetworkObserver<ApiResult<QunTouData>>() {
            @Override
            public void onSuccess(ApiResult<QunTouData> result) {
                // Page 1 replaces the list, as on the first load or a refresh; any other page
                // appends.
                if (requestPage == 1){
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page is asked for again by the next load-more.
                if (page == requestPage && page > 1){
                    // For example, if load-more from 2 to 3 fails while page is still 3, page
                    // returns to 2. If a refresh has already set page to 1, the check fails and
                    // nothing changes.
                    page--;
                }
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds listBeans itself, so the clears and adds in getList appear after
        // notifyDataSetChanged.
        adapter = new QunTouListRvAdapter(this, R.layout.item_rv_quntou_list, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position indexes listBeans directly, which matches the adapter's rows because
                // they share the list.
                intent.putExtra("top_id", listBeans.get(position).getMember_id());
                intent.putExtra("top_name", listBeans.get(position).getNickname());
                // The chosen entry goes back through setResult, and finish returns control to the
                // caller.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request (and moved back if it fails), and finishLoadMore
        // runs at once rather than when the response arrives.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Setting page to 1 makes the reply replace the whole list instead of appending.
        page = 1;
        getList();
        // finishRefresh runs at once, like finishLoadMore, without waiting for the reply.
        refreshLayout.finishRefresh();
    }


    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
