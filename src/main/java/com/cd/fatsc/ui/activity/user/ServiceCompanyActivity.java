/*
 * Shows a pull-to-refresh list of service providers and hands the tapped one back to the screen
 * that opened it. onCreate binds the views, creates the API client and registers itself for
 * refresh and load-more. It then builds the adapter over listBeans and requests the list with the
 * shared token. Refresh and load-more both repeat that same request. Because the adapter and
 * getList share one listBeans list, responses are written into it in place and the adapter is told
 * to redraw. A tap returns result code 1001 with "id" and "name" extras and closes the screen.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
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
import com.cd.fatsc.network.bean.ServiceStaffBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.ServiceCompanyRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商
 */
public class ServiceCompanyActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_result)
    LinearLayout noResult;
    private ServiceCompanyRvAdapter adapter;
    /**
     * Only read by getList and never changed here, so it stays 1 and every response replaces the
     * whole list instead of appending to it.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll, never reassigned, or the RecyclerView would keep showing the old rows.
     */
    private List<ServiceStaffBean> listBeans = new ArrayList<>();
    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_company);
        ButterKnife.bind(this);
        initBar();

        iBaseApi = initApi(IBaseApi.class);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // initRvAdapter runs before getList so adapter is already set when the response callback
        // calls notifyDataSetChanged.
        initRvAdapter();
        getList();

    }

    private void getList() {
        addObserver(iBaseApi.serviceCompanyList(Constant.token), new NetworkObserver<ApiResult<List<ServiceStaffBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<ServiceStaffBean>> result) {
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData());
                adapter.notifyDataSetChanged();
                // An empty response shows the no-result layout; any rows, for example 3 providers,
                // hide it again.
                if (listBeans.size() == 0) {
                    noResult.setVisibility(View.VISIBLE);
                } else {
                    noResult.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCompanyRvAdapter(ServiceCompanyActivity.this, R.layout.item_rv_service_company, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position indexes listBeans directly, which matches the rows because the adapter
                // was built over this same list.
                intent.putExtra("id", listBeans.get(position).getId());
                intent.putExtra("name", listBeans.get(position).getUsername());
                setResult(1001, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getList();
        // The refresh indicator is closed at once rather than when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getList();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
