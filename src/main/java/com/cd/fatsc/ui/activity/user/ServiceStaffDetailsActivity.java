/*
 * Shows one service staff member's profile and a paged list of comments about them, both loaded
 * through IBaseApi for the id passed in the launching intent. onCreate binds the views, registers
 * the activity for pull-to-refresh and pull-up load-more, and then requests the profile and the
 * first comment page. listBeans is the list handed to the adapter; replies change it in place and
 * then notify the adapter. The page field is shared by refresh, load-more and the error path that
 * steps it back.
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

public class ServiceStaffDetailsActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_head)
    ImageView headIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_label)
    TextView labelTv;
    @BindView(R.id.tv_star)
    TextView starTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_year)
    TextView yearTv;
    @BindView(R.id.tv_intro)
    TextView introTv;
    @BindView(R.id.tv_comment_num)
    TextView commentNumTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private IBaseApi iBaseApi;

    /**
     * Taken from the "id" extra, or 0 when the extra is missing; it keys both the profile request
     * and the comment request.
     */
    private int id;
    private List<ServiceCommentData.ListBean> listBeans = new ArrayList<>();
    private ServiceCommentRvAdapter adapter;
    /**
     * The 1-based comment page most recently asked for. A reply for page 1 replaces the list, and
     * any later page is appended to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_staff_details);
        ButterKnife.bind(this);
        initBar();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        iBaseApi = initApi(IBaseApi.class);
        id = getIntent().getIntExtra("id", 0);

        getData();
        // The adapter must exist before getComment, because its success callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();

        getComment();
    }

    private void getData() {
        addObserver(iBaseApi.serviceStaffDetail(id), new NetworkObserver<ApiResult<ServiceStaffBean>>() {
            @Override
            public void onSuccess(ApiResult<ServiceStaffBean> result) {
                initData(result.getData());
            }
        });
    }

    private void initData(ServiceStaffBean data) {
        Glide.with(this).load(data.getHeadimg())
                .apply(new RequestOptions().error(R.mipmap.ic_role_man_head))
                .into(headIv);
        nameTv.setText(data.getUsername());
        labelTv.setText(data.getLabel());
        // Appending "" makes the argument a String, so the CharSequence overload of setText is
        // used.
        starTv.setText(data.getScore() + "");
        numTv.setText(data.getService_num() + "单");
        yearTv.setText(data.getWork_year() + "年");
        introTv.setText(data.getIntro());
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCommentRvAdapter(this, R.layout.item_rv_comment_service, listBeans);
        recyclerView.setAdapter(adapter);
    }

    private void getComment() {
        // Copied now because page can change through a refresh or another load-more before this
        // reply arrives. Both callbacks test this copy, not the live field.
        int requestPage = page;
        addObserver(iBaseApi.serviceCommentList(id, 1, page),
                new NetworkObserver<ApiResult<ServiceCommentData>>() {
                    @Override
                    public void onSuccess(ApiResult<ServiceCommentData> result) {
                        // Only a first-page reply clears the list. A page-3 reply is added after
                        // whatever pages 1 and 2 left there.
                        if (requestPage == 1) {
                            listBeans.clear();
                        }
                        listBeans.addAll(result.getData().getList());
                        adapter.notifyDataSetChanged();

                        // The heading shows the total count reported by the server, not
                        // listBeans.size().
                        commentNumTv.setText("评价  （" + result.getData().getCount() + "）");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page that failed is asked for again on the next pull-up.
                        if (requestPage > 1 && page == requestPage) page--;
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
        // The indicator is closed right after getComment is called, not from its callbacks.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request is made, and onError lowers it again when that
        // request fails.
        page++;
        getComment();
        refreshLayout.finishLoadMore();
    }

}
