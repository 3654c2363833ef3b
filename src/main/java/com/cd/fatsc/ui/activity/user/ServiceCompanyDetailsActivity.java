/*
 * Shows one service provider's profile and a paged list of its comments. onCreate reads the "id"
 * extra, which defaults to 0, and requests the profile, whose response fills the header views
 * through initData. It then sets up the comment adapter and requests the first comment page.
 * Refresh resets page to 1 and reloads the comments, and load-more advances page and appends the
 * next page. The profile and comment requests run independently, so the header and the list may
 * fill in either order.
 */
package com.cd.fatsc.ui.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.ServiceCommentData;
import com.cd.fatsc.network.bean.ServiceStaffBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.ServiceCommentRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceCompanyDetailsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_star)
    TextView starTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.tv_comment_num)
    TextView commentNumTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private IBaseApi iBaseApi;
    private int id;
    /**
     * Shared with the adapter and changed only in place, so the adapter always reads the current
     * rows.
     */
    private List<ServiceCommentData.ListBean> listBeans = new ArrayList<>();
    private ServiceCommentRvAdapter adapter;
    /**
     * Comment page to request next. When it is 1 the response replaces the list; higher values
     * append to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_company_details);
        ButterKnife.bind(this);
        initBar();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);
        getData();
        // Must run before getComment so adapter exists when the comment response calls
        // notifyDataSetChanged.
        initAdapter();
        getComment();
    }

    private void getData() {
        addObserver(iBaseApi.serviceCompanyDetail(id), new NetworkObserver<ApiResult<ServiceStaffBean>>() {
            @Override
            public void onSuccess(ApiResult<ServiceStaffBean> result) {
                initData(result.getData());
            }
        });
    }

    private void initData(ServiceStaffBean bean) {
        // If the head image cannot be loaded, the default head image is shown in its place.
        Glide.with(this).load(bean.getHeadimg()).apply(new RequestOptions().error(R.mipmap.ic_role_man_head)).into(headIv);
        nameTv.setText(bean.getUsername());
        // Concatenating with "" turns the numeric score into a string, so setText shows the value
        // itself.
        starTv.setText(bean.getScore() + "");
        // Service count followed by the 单 unit; for example, 12 is shown as "12单".
        numTv.setText(bean.getService_num() + "单");
        introTv.setText(bean.getIntro());
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCommentRvAdapter(this, R.layout.item_rv_comment_service, listBeans);
        recyclerView.setAdapter(adapter);

    }

    private void getComment() {
        // The second argument is always 1 here, and page selects which page of comments for this
        // id is fetched.
        addObserver(iBaseApi.serviceCommentList(id,1, page), new NetworkObserver<ApiResult<ServiceCommentData>>() {
            @Override
            public void onSuccess(ApiResult<ServiceCommentData> result) {
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
                // The heading shows the total count reported by the server, for example "评价
                // （25）", not the number of rows loaded so far.
                commentNumTv.setText("评价  （" + result.getData().getCount() + "）");
            }
        });
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getComment();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Page 2 and later are appended after the existing rows, because only a page-1 response
        // clears the list.
        page++;
        getComment();
        refreshLayout.finishLoadMore();
    }
}
