/*
 * Shows a paged list from newPersonList in a RecyclerView, with pull-to-refresh, load-more and an
 * empty-state view, and opens NewMediaDetailsActivity for a tapped item. onCreateView binds the
 * views, creates the API, registers this fragment as both refresh listeners, builds the adapter
 * over newPersonBeans and requests the first page. page is the shared cursor: refresh sets it to
 * 1, load more raises it, and a failed later page lowers it again. Each successful response
 * replaces or extends newPersonBeans in place and then tells the adapter.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.NewPersonBean;
import com.cd.fatsc.network.bean.NewPersonData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.NewMediaDetailsActivity;
import com.cd.fatsc.ui.adapter.NewPersonMediaRvAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewPersonFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    private IBaseApi iBaseApi;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built over this list, and item clicks index into it by position, so it is
     * changed in place rather than reassigned.
     */
    List<NewPersonBean> newPersonBeans = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private NewPersonMediaRvAdapter adapter;
    /**
     * Page of the latest request. It starts at 1 and never goes below 1.
     */
    private int page = 1;
    @BindView(R.id.ll_no_result)
    LinearLayout noResultLl;

    public NewPersonFragment() {
    }

    public static NewPersonFragment newInstance() {
        Bundle args = new Bundle();
        NewPersonFragment fragment = new NewPersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_new_person, container, false);
        // The views must be bound before the listener and adapter calls below use refreshLayout
        // and recyclerView.
        ButterKnife.bind(this, inflate);
        iBaseApi = initApi(IBaseApi.class);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        initAdapter();
        getList();
        return inflate;
    }

    private void getList() {
        // Captures the page this request is for, because refresh or load more can change page
        // before the response arrives.
        int requestPage = page;
        addObserver(iBaseApi.newPersonList(page), new NetworkObserver<ApiResult<NewPersonData>>() {
            @Override
            public void onSuccess(ApiResult<NewPersonData> result) {
                // A page 1 response replaces the list and any later page is appended. For example,
                // load more asks for page 2 and its items go after the current ones.
                if (requestPage == 1) {
                    newPersonBeans.clear();
                }
                newPersonBeans.addAll(result.getData().getList());
                // The empty-state view shows only when the combined list has no items after this
                // response.
                if (newPersonBeans.size() > 0) {
                    noResultLl.setVisibility(View.GONE);
                } else {
                    noResultLl.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failed page is asked for again by the next load more.
                if (page == requestPage && page > 1) {
                    page--;
                }
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewPersonMediaRvAdapter(getContext(), R.layout.item_rv_news4, newPersonBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), NewMediaDetailsActivity.class);
                // position indexes newPersonBeans, the same list the adapter was built over.
                intent.putExtra("id", newPersonBeans.get(position).getAuth_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // The refresh indicator stops right after the request starts, without waiting for the
        // response.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before getList reads it, so the next page is requested.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
