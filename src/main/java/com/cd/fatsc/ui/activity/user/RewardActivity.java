/*
 * Shows the user's balance and a paged, pull-to-refresh list of reward entries, with a button that
 * opens TakeMoneyActivity. onCreate binds the views, pads the header bar by the status-bar height,
 * and registers refresh and load-more. It then requests the user info and page 1 of the list as
 * two separate calls. Both responses arrive asynchronously, so the balance and the list can fill
 * in either order.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.RewardData;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.RewardRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class RewardActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    private IBaseApi iBaseApi;
    private int page = 1;

    private List<RewardData.ListBean> listBeans = new ArrayList<>();
    private RewardRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        initBar();
        // Top padding equal to the status-bar height keeps the bar's content below the status bar.
        barLl.setPadding(0,ScreenUtils.getStatusBarHeight(),0,0);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRvAdapter();
        // The balance is fetched only here; refreshing the list does not reload it.
        getUserInfo();
        getList();
    }

    private void getUserInfo() {
        addObserver(iBaseApi.userInfo(Constant.token), new NetworkObserver<ApiResult<UserBean>>(false) {
            @Override
            public void onSuccess(ApiResult<UserBean> data) {
                initUser(data.getData());
            }
        });
    }

    private void initUser(UserBean bean) {
        // The balance text appears only once the user-info request succeeds.
        moneyTv.setText(bean.getBalance_money());
    }

    private void getList() {
        // page is copied before the request so the callback checks the page that was actually
        // asked for. If a load-more moves page to 3 before a page-1 response returns, that
        // response still clears the list.
        int requestPage = page;
        addObserver(iBaseApi.rewardList(Constant.token, page), new NetworkObserver<ApiResult<RewardData>>() {
            @Override
            public void onSuccess(ApiResult<RewardData> data) {
                if (requestPage == 1) {
                    listBeans.clear();
                }
                // For later pages, the rows are appended after the existing ones.
                listBeans.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RewardRvAdapter(this, R.layout.item_rv_reward, listBeans);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_take_money)
    public void takeMoney(){
        startActivity(new Intent(RewardActivity.this,TakeMoneyActivity.class));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes the next response replace the list.
        page = 1;
        getList();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getList();
        // Closed right after the request is queued, not when the rows arrive.
        refreshLayout.finishLoadMore();
    }
}
