/*
 * Lists the sign-ups for one call_actor_id page by page, with keyword search, pull-to-refresh and
 * load-more. Every path that changes the query sets page and calls getList. Its success callback
 * clears listBeans for page 1 or appends to it otherwise, then notifies the adapter. The adapter
 * is built over listBeans itself, so the list is changed in place and never replaced. A status
 * extra of 3 switches the screen to the passed-interview list: it changes the title, the
 * pass_status sent to the server and the type passed when an item is opened.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.SignUpListData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.SignUpListRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SignUpListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit_search)
    EditText searchEdit;

    private SignUpListRvAdapter adapter;
    private IBaseApi iBaseApi;


    /**
     * Page 1 replaces the list; any other page is appended.
     */
    private int page = 1;
    private int call_actor_id;
    private int status;
    /**
     * Shared with the adapter. Replacing this instance instead of clearing and refilling it would
     * leave the adapter showing the old list.
     */
    private List<SignUpListData.ListBean> listBeans = new ArrayList<>();
    /**
     * Empty until the user types, so the first requests send an empty keyword.
     */
    private String keywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_list);
        ButterKnife.bind(this);
        iBaseApi = initApi(IBaseApi.class);
        initBar();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        call_actor_id = getIntent().getIntExtra("call_actor_id", 0);
        status = getIntent().getIntExtra("status", 0);
        if (status == 3){
            titleTv.setText("通过面试名单");
        }
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including a deletion, restarts from page 1 with the new keywords and
                // no loading indicator.
                keywords = s.toString();
                page = 1;
                getList(false);
            }
        });
        initRvAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return, for example after a detail screen finishes, so
        // the list is reloaded from page 1.
        page = 1;
        getList(true);
    }

    private void getList(boolean loading){
        // pass_status is 1 only for status 3 and 0 for every other status.
        int pass_status = 0;
        if (status == 3){
            pass_status = 1;
        }
        addObserver(iBaseApi.signUpList(Constant.token, keywords, call_actor_id, pass_status, page), new NetworkObserver<ApiResult<SignUpListData>>(loading) {
            @Override
            public void onSuccess(ApiResult<SignUpListData> result) {
                if (page == 1){
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SignUpListRvAdapter(this, R.layout.item_rv_sign_up_list, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SignUpListActivity.this, SignUpInfoActivity.class);
                // position indexes listBeans directly, which lines up because the adapter displays
                // that same list.
                intent.putExtra("id", listBeans.get(position).getApply_id());
                // Only status 3 passes type 1, which reveals the share button on the detail
                // screen. Otherwise type is absent and reads as 0 there.
                if (status == 3){
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList(false);
        // finishRefresh runs as soon as the request is issued, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page moves up before the request, for example from 1 to 2, so the result is appended
        // instead of replacing the list.
        page++;
        getList(false);
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.rl_back)
    public void back(){
        finish();
    }
}
