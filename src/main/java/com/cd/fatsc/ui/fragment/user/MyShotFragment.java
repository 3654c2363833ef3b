/*
 * Shows one tab of the user's shots in a two-column grid, paging through myShot with a status
 * derived from the tab index. The list loads once in onCreateView and again on pull-to-refresh,
 * which resets to page 1 and replaces the rows. Load-more increments page and appends. The adapter
 * runs in browse mode and both listener callbacks are empty, so this fragment itself reacts to no
 * row action.
 */
package com.cd.fatsc.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.VideoData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.adapter.MyShotRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍摄的一页：第 index 个标签（0 全部、1 待审核、2 已发布、3 未通过）对应 myShot 的 status index-1，
 * 与 MyShotActivity 的标签一致。下拉刷新回到第 1 页，上拉加载下一页。
 */
public class MyShotFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private IBaseApi iBaseApi;
    /**
     * Server status, computed as tab index minus one.
     */
    private int status;
    private int page = 1;
    /**
     * Shared with MyShotRvAdapter by reference and mutated in place.
     */
    private List<VideoData.ListBean> listBeans = new ArrayList<>();
    private MyShotRvAdapter adapter;
    private LinearLayout noResultLl;

    public static MyShotFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        MyShotFragment fragment = new MyShotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        // Example: index 0 sends -1, index 2 sends 1, and index 3 sends 2.
        status = getArguments().getInt("index") - 1;
        noResultLl = view.findViewById(R.id.ll_no_result);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // type 0: 只浏览，不显示删除
        adapter = new MyShotRvAdapter(getContext(), R.layout.item_grid_shot, listBeans, 0);
        // Both callbacks are empty, so neither a delete nor an item tap changes anything here.
        adapter.setOnMyShotListener(new MyShotRvAdapter.OnMyShotListener() {
            @Override
            public void delete(int position) {
            }

            @Override
            public void item(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        iBaseApi = initApi(IBaseApi.class);
        // This is the only automatic load, because there is no onResume reload here. Changes made
        // elsewhere appear after a pull-to-refresh.
        getList();
        return view;
    }

    private void getList() {
        addObserver(iBaseApi.myShot(Constant.token, status, page), new NetworkObserver<ApiResult<VideoData>>() {
            @Override
            public void onSuccess(ApiResult<VideoData> result) {
                // On page 1 the old rows are dropped; on later pages the response is added after
                // them.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
                // The empty view shows only when no rows remain across all loaded pages.
                noResultLl.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // The refresh indicator is finished right after the request is queued.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advancing page before getList makes the request fetch the next page, which the callback
        // then appends.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
