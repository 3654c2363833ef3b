/*
 * Shows a member's sign list as a paged, pull-to-refresh list and opens a detail screen for a
 * tapped row. onCreate binds the views, registers this activity for refresh and load-more, reads
 * member_id from the launching intent, builds the adapter and loads page 1. getList sends the
 * current page and member_id. Its callback replaces the rows when page is 1, appends them
 * otherwise, and then shows or hides the empty-state view. The shared listBeans list is the
 * adapter's backing data, so it is changed in place and never reassigned.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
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
import com.cd.fatsc.network.bean.RoleData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.MyQunYanSignRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class QunYanSignActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_result)
    LinearLayout noResultLl;
    /**
     * Read from the "member_id" extra, or 0 when the extra is absent. It is sent with each request
     * and passed on to the detail screen.
     */
    private int member_id;
    private IBaseApi iBaseApi;
    private MyQunYanSignRvAdapter adapter;
    /**
     * Next page to request: a value of 1 makes the response replace the list, and higher values
     * append to it.
     */
    private int page = 1;

    /**
     * Handed to the adapter in initRvAdapter, so new rows appear only after notifyDataSetChanged.
     */
    private List<RoleData.ListBean> listBeans = new ArrayList<>();
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunyan_sign);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        member_id = getIntent().getIntExtra("member_id", 0);
        // The adapter must exist before getList runs, because the callback notifies it.
        initRvAdapter();
        getList();
    }

    private void getList() {
        addObserver(iBaseApi.myQunYanSignList(member_id, page), new NetworkObserver<ApiResult<RoleData>>() {
            @Override
            public void onSuccess(ApiResult<RoleData> data) {
                // A refresh resets page to 1, so the old rows are dropped here before the new
                // first page is added.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
                // Checked after the merge, so the empty view shows only when no rows remain at
                // all, for example a first page that returned none.
                if (listBeans.size() == 0){
                    noResultLl.setVisibility(View.VISIBLE);
                }else {
                    noResultLl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyQunYanSignRvAdapter(this, R.layout.item_rv_qunyan_sign, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(QunYanSignActivity.this, QunYanSignListActivity.class);
                // These are the "call_id", "data" and "member_id" keys that QunYanSignListActivity
                // reads; the row object goes whole as a serializable extra.
                intent.putExtra("call_id",listBeans.get(position).getCall_id());
                intent.putExtra("data", listBeans.get(position));
                intent.putExtra("member_id",member_id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 have loaded, a pull resets page to 1 and the next
        // response replaces all rows.
        page = 1;
        getList();
        // The indicator closes right after the request is queued; the rows update later, in the
        // callback.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances from the last requested page, for example from 2 to 3, and that response is
        // appended.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
