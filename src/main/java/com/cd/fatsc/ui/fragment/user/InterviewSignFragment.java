/*
 * Shows one status tab of the interview sign-in list as a paged RecyclerView whose adapter reads
 * listBeans directly. onResume and onRefresh reset page to 1 and call getList, while onLoadMore
 * advances page first. getList's success callback replaces the list on page 1 and appends on any
 * later page, then toggles the empty-state layout. Since onResume reloads, the list is fetched
 * again each time the fragment returns to the foreground, including after SignUpInfoActivity
 * closes.
 */
package com.cd.fatsc.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.InterviewSignData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;
import com.cd.fatsc.ui.adapter.InterviewSignRvAdapter;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试通知的一页：interviewSignList 的 status（-1 全部、0 待面试、1 已面试）。
 * 行上的签到按钮打开报名详情的签到（SignUpInfoActivity，type 2）；回到本页时重新加载。
 */
public class InterviewSignFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private IBaseApi iBaseApi;
    /**
     * Server-side status filter, read from the "status" argument that newInstance stores.
     */
    private int status;
    /**
     * The page number starts at 1. The success callback reads this field when the response
     * arrives, so page 1 means replace and any higher page means append.
     */
    private int page = 1;
    /**
     * The adapter holds this same list. It is changed in place and followed by
     * notifyDataSetChanged, never reassigned, so the adapter keeps seeing the current rows.
     */
    private List<InterviewSignData.ListBean> listBeans = new ArrayList<>();
    private InterviewSignRvAdapter adapter;
    private LinearLayout noResultLl;

    /**
     * Keeping status in the arguments bundle lets the framework recreate the fragment with the
     * same filter, and onCreateView reads it back from there.
     */
    public static InterviewSignFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        InterviewSignFragment fragment = new InterviewSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        // Expects the fragment to come from newInstance, which is what sets the arguments bundle.
        status = getArguments().getInt("status");
        noResultLl = view.findViewById(R.id.ll_no_result);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InterviewSignRvAdapter(getContext(), R.layout.item_rv_interview_sign, listBeans);
        adapter.setOnButtonListener(new InterviewSignRvAdapter.OnButtonListener() {
            @Override
            public void qiandao(int position) {
                // position indexes listBeans, so the adapter's rows and this list must stay in the
                // same order.
                Intent intent = new Intent(getContext(), SignUpInfoActivity.class);
                intent.putExtra("id", listBeans.get(position).getApply_id());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // The API is ready before onResume runs, and onResume is where the first getList call
        // happens.
        iBaseApi = initApi(IBaseApi.class);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting again at page 1 makes the reload replace the list instead of adding a second
        // copy of the rows.
        page = 1;
        getList();
    }

    private void getList() {
        addObserver(iBaseApi.interviewSignList(Constant.token, status, page), new NetworkObserver<ApiResult<InterviewSignData>>() {
            @Override
            public void onSuccess(ApiResult<InterviewSignData> result) {
                // Example: after pages 1 and 2 are loaded, a refresh sets page to 1, so this
                // response clears both pages' rows before adding the new first page.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
                // The empty view depends on the combined list, so an empty later page leaves the
                // existing rows shown.
                noResultLl.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // The spinner is stopped as soon as the request is queued, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, e.g. going from 1 to 2 fetches the second page, and the
        // callback appends it.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
