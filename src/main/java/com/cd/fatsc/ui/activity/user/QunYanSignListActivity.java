/*
 * Shows one sign-up item's details and the paged list of people registered for it, and opens a
 * single registration when a row is tapped. onCreate turns off pull-to-refresh, reads call_id,
 * member_id and the serialized row from the intent, and fills the header from that row. It then
 * builds the adapter and loads page 1. Each load-more increments page and appends the new rows.
 * The list is never cleared, so it only grows while the screen is open, and the header total is
 * recounted after each response.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.QunYanRecruitData;
import com.cd.fatsc.network.bean.RoleData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;
import com.cd.fatsc.ui.adapter.QunYanRecruitedRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class QunYanSignListActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_rule)
    TextView ruleTv;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_type)
    TextView typeTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_total)
    TextView totalTv;
    @BindView(R.id.text1)
    TextView textView1;
    /**
     * First taken from the "call_id" extra, then replaced by the row's own call_id in setData, so
     * requests use the row's value.
     */
    private int call_id;
    private int member_id;
    private IBaseApi iBaseApi;
    private QunYanRecruitedRvAdapter adapter;
    private List<QunYanRecruitData.ListBean> listBeans = new ArrayList<>();
    private int page = 1;
    /**
     * Required: setData reads it with no null check, so the launching intent must carry the "data"
     * extra.
     */
    private RoleData.ListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunyan_sign_list);
        ButterKnife.bind(this);
        initBar();
        // Only load-more is offered, so page never goes back to 1 and nothing clears the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        iBaseApi = initApi(IBaseApi.class);
        call_id = getIntent().getIntExtra("call_id", 0);
        member_id = getIntent().getIntExtra("member_id", 0);
        data = (RoleData.ListBean) getIntent().getSerializableExtra("data");
        // setData runs before getList so that the request uses the call_id taken from the row.
        setData();
        initAdapter();
        getList();

    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QunYanRecruitedRvAdapter(this, R.layout.item_rv_sign_up_list, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(QunYanSignListActivity.this, SignUpInfoActivity.class);
                // The tapped row's apply_id is sent under the "id" key.
                intent.putExtra("id", listBeans.get(position).getApply_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getList() {
        addObserver(iBaseApi.qunYanSignList(Constant.token,call_id, member_id, page), new NetworkObserver<ApiResult<QunYanRecruitData>>() {
            @Override
            public void onSuccess(ApiResult<QunYanRecruitData> data) {
                // Appended every time, because each request is either the first page or a later
                // page that goes below it.
                listBeans.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
                // Shows the number of rows loaded so far, not a server total: pages of 10 and 4
                // rows give 14, followed by a fixed suffix.
                totalTv.setText(listBeans.size() + "名");
            }
        });
    }

    private void setData(){
        call_id = data.getCall_id();
        Glide.with(this).load(data.getImage()).into(imageView);
        nameTv.setText(data.getTitle());
        typeTv.setText(data.getLabel());
        addressTv.setText(data.getAddress());
        // Start and end are joined with " ~ " exactly as received, with no reformatting.
        timeTv.setText(data.getStart_time()+" ~ "+data.getEnd_time());
        ruleTv.setText(data.getRule_content());
        textView1.setText("报名");
        // numTv shows the row's own count field, while totalTv counts the loaded entries, so the
        // two can differ.
        numTv.setText(data.getCount()+"人");
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, page goes from 1 to 2; the indicator closes at once, before the appended
        // rows arrive.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
