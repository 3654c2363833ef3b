/*
 * Shows a pull-to-refresh list of service staff for one company and returns the tapped person to
 * the calling screen. onCreate binds the views, creates the API client, registers refresh and
 * load-more, and reads the "company_id" extra. It then builds the adapter over listBeans and
 * requests the staff list with the shared token and that company id. Refresh and load-more both
 * repeat the same request. A tap returns result code 1002 with "id" and "name" extras and
 * finishes.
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
import com.cd.fatsc.ui.adapter.ServiceStaffRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务人员
 */
public class ServiceStaffActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_result)
    LinearLayout noResult;
    private ServiceStaffRvAdapter adapter;
    /**
     * Only read by getList and never changed here, so it stays 1 and each response replaces the
     * list rather than appending to it.
     */
    private int page = 1;
    /**
     * Owned jointly with the adapter, which reads this same object, so it is updated with clear
     * and addAll rather than replaced.
     */
    private List<ServiceStaffBean> listBeans = new ArrayList<>();
    private IBaseApi iBaseApi;
    private int company_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_staff);
        ButterKnife.bind(this);
        initBar();

        iBaseApi = initApi(IBaseApi.class);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Defaults to 0 when the caller supplies no "company_id" extra; it is sent with every list
        // request.
        company_id = getIntent().getIntExtra("company_id", 0);

        // The adapter must exist before the request is made, because the response callback calls
        // notifyDataSetChanged on it.
        initRvAdapter();
        getList();

    }

    private void getList() {
        addObserver(iBaseApi.serviceStaffList(Constant.token, company_id), new NetworkObserver<ApiResult<List<ServiceStaffBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<ServiceStaffBean>> result) {
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData());
                adapter.notifyDataSetChanged();
                // No returned staff shows the no-result layout; any rows, such as 2 people, hide
                // it.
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
        adapter = new ServiceStaffRvAdapter(ServiceStaffActivity.this, R.layout.item_rv_service_staff, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position is used directly on listBeans, which lines up because the adapter
                // displays this same list.
                intent.putExtra("id", listBeans.get(position).getId());
                intent.putExtra("name", listBeans.get(position).getUsername());
                setResult(1002, intent);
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
        // Closes the refresh indicator immediately instead of waiting for the response.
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
