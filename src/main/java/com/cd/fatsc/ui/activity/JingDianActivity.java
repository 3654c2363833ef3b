/*
 * Shows a searchable, paged list of JingDianBean items and returns the tapped item's spot id and
 * name to the caller as the activity result. Typing in the search box, pull-to-refresh and
 * load-more each set keywords or page and then call getList(). getList() asks
 * iBaseApi.searchJingDian for that page and merges the answer into listBeans, the list the adapter
 * was built with. Answers can arrive out of order, so getList() checks each against the current
 * keywords and page before using it.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.JingDianBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.JingDianRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class JingDianActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText searchEdit;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private JingDianRvAdapter adapter;

    private IBaseApi iBaseApi;

    private String keywords = "";
    /**
     * page counts from 1; load-more raises it, and a refresh or a text change sets it back to 1.
     */
    private int page = 1;
    private List<JingDianBean> listBeans = new ArrayList<>();
    private int call_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdian);
        // bind must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        // getList() is private and called only from the text watcher, onRefresh and onLoadMore, so
        // no list is requested until one of these fires.
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        initRvAdapter();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keywords = s.toString();
                // A new search starts again from the first page, which also makes its answer clear
                // the old list.
                page = 1;
                // Each edit sends a request of its own; an answer for text that has since changed
                // is discarded in getList().
                getList();
            }
        });
    }

    private void getList() {
        // The answer is read against the page and keywords it was asked with: one for keywords
        // since changed, or for a page past a refresh since, is dropped; only a first page clears
        // the list.
        int requestPage = page;
        String requestKeywords = keywords;
        addObserver(iBaseApi.searchJingDian(keywords, page), new NetworkObserver<ApiResult<List<JingDianBean>>>(false) {
            @Override
            public void onSuccess(ApiResult<List<JingDianBean>> result) {
                // Example: page 3 is requested, then a refresh sets page to 1; when page 3's
                // answer arrives, 3 > 1, so it is dropped. A page-2 answer arriving after
                // load-more raised page to 3 passes, since 2 > 3 is false, and is appended.
                if (!requestKeywords.equals(keywords) || requestPage > page) {
                    return;
                }
                if (requestPage == 1) {
                    listBeans.clear();
                }
                // addAll throws if getData() returns null.
                listBeans.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JingDianRvAdapter(JingDianActivity.this, R.layout.item_rv_jingdian, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position indexes listBeans directly, so the tapped row must match listBeans
                // order at the time of the tap.
                intent.putExtra("id", listBeans.get(position).getSpot_id());
                intent.putExtra("name", listBeans.get(position).getName());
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // finishRefresh() runs right after the request is queued, so the indicator stops without
        // waiting for the answer.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before getList() reads it, so the request is for the next page.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }
}
