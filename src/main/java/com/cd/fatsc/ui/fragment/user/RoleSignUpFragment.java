/*
 * Shows the user's sign-ups as a paged list from mySignUp, with status fixed at -1 and the type
 * taken from signUpType, which subclasses override. The list loads once in onCreateView and again
 * on pull-to-refresh, and load-more appends the next page. Row buttons either open
 * SignUpInfoActivity in sign-in mode or show a share popup whose link is the vote URL followed by
 * the application id.
 */
package com.cd.fatsc.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.MySignUpData;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.SignUpInfoActivity;
import com.cd.fatsc.ui.adapter.MySignUpRvAdapter;
import com.cd.fatsc.ui.view.SharePopWindow;
import com.cd.fatsc.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名 - 角色报名：mySignUp 的 type 0（群演报名页 QunYanSignUpFragment 用 type 1），全部状态。
 * 行上的“签到码”打开报名详情的签到（SignUpInfoActivity，type 2），“去拉票”分享投票页。
 */
public class RoleSignUpFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private IBaseApi iBaseApi;
    /**
     * The page number starts at 1 and is checked in the success callback to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Shared with MySignUpRvAdapter; button positions index straight into it.
     */
    private List<MySignUpData.ListBean> listBeans = new ArrayList<>();
    private MySignUpRvAdapter adapter;
    private LinearLayout noResultLl;

    /**
     * No arguments are needed, because the class itself decides the sign-up type.
     */
    public static RoleSignUpFragment newInstance() {
        return new RoleSignUpFragment();
    }

    /**
     * 报名类型：0 普通（角色），1 群演
     */
    protected int signUpType() {
        // Called on every getList, so an override applies from the very first request.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_list, container, false);
        noResultLl = view.findViewById(R.id.ll_no_result);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MySignUpRvAdapter(getContext(), R.layout.item_rv_my_sign_up, listBeans);
        adapter.setOnButtonListener(new MySignUpRvAdapter.OnButtonListener() {
            @Override
            public void qiandao(int position) {
                Intent intent = new Intent(getContext(), SignUpInfoActivity.class);
                // apply_id identifies the sign-up for SignUpInfoActivity.
                intent.putExtra("id", listBeans.get(position).getApply_id());
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public void share(int position) {
                // The link is Constant.share_vote_url with apply_id appended, e.g. an id of 42
                // gives the base URL followed by "42".
                SharePopWindow popWindow = new SharePopWindow(getContext(),
                        Constant.share_vote_url + listBeans.get(position).getApply_id(), "请给TA投一票吧！");
                // getView returns the root view created in onCreateView, so this works only while
                // that view exists.
                popWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            }
        });
        recyclerView.setAdapter(adapter);
        iBaseApi = initApi(IBaseApi.class);
        // The initial load happens here, with no reload on resume.
        getList();
        return view;
    }

    private void getList() {
        // -1 requests every status, and the type comes from the overridable method.
        addObserver(iBaseApi.mySignUp(Constant.token, -1, signUpType(), page), new NetworkObserver<ApiResult<MySignUpData>>() {
            @Override
            public void onSuccess(ApiResult<MySignUpData> result) {
                // Page 1 clears earlier rows, and any other page appends to them.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
                // The empty view reflects the whole accumulated list.
                noResultLl.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // The refresh indicator stops right after the request is queued.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request, so the next page is fetched and appended.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
