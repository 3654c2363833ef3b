/*
 * Lists new members waiting for review, loads them page by page through the myQunYan call, and
 * lets each one be passed or refused in place. onCreate binds the views, wires up the refresh
 * layout, builds the adapter over the shared listBeans, loads page 1 and then starts watching the
 * search box. The keywords, page and listBeans fields are shared. Search, pull-to-refresh and
 * load-more each change page or keywords and then call getList, which replaces or appends to
 * listBeans and redraws the adapter. Pass and refuse calls remove the row once the server answers.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.MyQunYanData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.NewPersonRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人审核
 */
public class NewPersonActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backs the adapter directly, since it is the same list object the adapter was given, so every
     * change here must be followed by a notify call on adapter.
     */
    private List<MyQunYanData.ListBean> listBeans = new ArrayList<>();
    private NewPersonRvAdapter adapter;
    @BindView(R.id.edit_search)
    EditText editText;
    /**
     * Search text sent with every list request; it starts empty.
     */
    private String keywords = "";
    @BindView(R.id.tv_total)
    TextView totalTv;
    @BindView(R.id.ll_no_result)
    LinearLayout noResult;
    private int call_id;
    /**
     * 1-based page number of the most recent list request.
     */
    private int page = 1;

    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_person);
        // Binding must come before the lines below that use refreshLayout, recyclerView and
        // editText.
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        call_id = getIntent().getIntExtra("call_id", 0);
        initRvAdapter();
        // initRvAdapter must run first, because the reply handler calls
        // adapter.notifyDataSetChanged.
        getList();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from page 1 with the new keywords, so the reply replaces the
                // list instead of adding to it.
                keywords = s.toString();
                page = 1;
                getList();
            }
        });
    }

    private void getList(){
        // The page is copied when the request is sent, so the reply chooses between clearing and
        // appending by the page it asked for. For example, a load-more for page 2 appends to page
        // 1's rows, while a page-1 reply clears the list first.
        int requestPage = page;
        addObserver(iBaseApi.myQunYan(Constant.token, keywords, 2, page), new NetworkObserver<ApiResult<MyQunYanData>>() {
            @Override
            public void onSuccess(ApiResult<MyQunYanData> data) {
                if (requestPage == 1) listBeans.clear();
                listBeans.addAll(data.getData().getList());
                adapter.notifyDataSetChanged();
                if (listBeans.size() == 0) {
                    noResult.setVisibility(View.VISIBLE);
                } else {
                    noResult.setVisibility(View.GONE);
                }
                // The total comes from the server's count rather than listBeans.size(), so it
                // shows every match, not just the rows loaded so far.
                totalTv.setText(data.getData().getCount() + "名");
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewPersonRvAdapter(this, R.layout.item_rv_new_person, listBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnNewPersonListener(new NewPersonRvAdapter.OnNewPersonListener() {
            @Override
            public void yes(int pos) {
                // The bean is taken at tap time and removed by identity in the callback, so the
                // right row goes even if positions shift before the reply arrives.
                MyQunYanData.ListBean bean = listBeans.get(pos);
                addObserver(iBaseApi.recruitPass(Constant.token, bean.getId()), new NetworkObserver() {
                    @Override
                    public void onSuccess(ApiResult data) {
                        showToast(data.getMsg());
                        listBeans.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void no(int pos) {
                MyQunYanData.ListBean bean = listBeans.get(pos);
                addObserver(iBaseApi.recruitNoPass(Constant.token, bean.getId()), new NetworkObserver() {
                    @Override
                    public void onSuccess(ApiResult data) {
                        showToast(data.getMsg());
                        listBeans.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // A row tap opens the member's details, where the same id is passed or refused.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(NewPersonActivity.this, QunYanDetailsActivity.class)
                        .putExtra("id", listBeans.get(position).getId()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh keeps the current keywords and reloads from the first page.
        page = 1;
        getList();
        refreshlayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Asks for the next page; its reply is appended because requestPage will not be 1.
        page++;
        getList();
        refreshlayout.finishLoadMore();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
