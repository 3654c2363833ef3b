/*
 * Shows a news list for one class id, with an image banner on top, pull-to-refresh and paged
 * load-more. onCreateView binds the views, reads class_id from the arguments set by newInstance,
 * and starts the banner and first-page list requests independently. A banner click is handled by
 * its ad type: it opens a web page, news details or recruit details, or it fetches a spot and
 * shows it in a popup. From that popup the user can post a request, and a success dialog then
 * leads to DaiKanActivity. The window is dimmed to 0.7 while the popup is shown and set back to
 * 1.0 when the popup is dismissed.
 */
package com.cd.fatsc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.BannerBean;
import com.cd.fatsc.network.bean.NewsData;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.NewsDetailsActivity;
import com.cd.fatsc.ui.activity.RecruitDetailsActivity;
import com.cd.fatsc.ui.activity.WebActivity;
import com.cd.fatsc.ui.activity.user.DaiKanActivity;
import com.cd.fatsc.ui.adapter.NewsRvAdapter;
import com.cd.fatsc.ui.view.AddSuccessDialog;
import com.cd.fatsc.ui.view.SpotPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.ImageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class NewsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private NewsRvAdapter adapter;

    private IBaseApi iBaseApi;
    private int page = 1;
    private List<NewsData.ListBean> listBeans = new ArrayList<>();
    /**
     * Category id taken from the arguments and sent with every list request.
     */
    private int class_id;
    @BindView(R.id.banner)
    Banner banner;

    public NewsFragment() {
    }

    public static NewsFragment newInstance(int class_id) {
        Bundle args = new Bundle();
        args.putInt("class_id", class_id);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, inflate);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        iBaseApi = initApi(IBaseApi.class);
        // getArguments() returns null for an instance built without newInstance, so this line
        // relies on that factory. A missing key reads as 0.
        class_id = getArguments().getInt("class_id");
        initRvAdapter();
        // The banner and list requests run independently, so either can finish first.
        getBanner();
        getList();
        return inflate;
    }

    private void getBanner() {
        addObserver(iBaseApi.getBanner("mobile_index_top"), new NetworkObserver<ApiResult<List<BannerBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<BannerBean>> result) {
                initBanner(result.getData());
            }
        });
    }

    private void getList() {
        // Records which page this request is for, since refresh or load more may change page while
        // it is in flight.
        int requestPage = page;
        addObserver(iBaseApi.newsList(page, class_id), new NetworkObserver<ApiResult<NewsData>>(false) {
            @Override
            public void onSuccess(ApiResult<NewsData> result) {
                // A page 1 response replaces the list and later pages are appended. For example,
                // after load more to page 3, those items follow pages 1 and 2.
                if (requestPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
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

    private void initBanner(List<BannerBean> data) {
        // With no entries the banner is hidden, but it is still set up below with an empty image
        // list.
        if (data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
        // Only the image URLs go to ImageAdapter. The click handler looks entries up in data by
        // position, so both lists keep the same order.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getAdv_image());
        }

        banner.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(list, getContext()))
                .setIndicator(new CircleIndicator(getContext()))
                .start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                BannerBean bean = data.get(position);
                // adv_link holds a URL for out_link and a numeric id for the other types, and
                // Integer.parseInt throws NumberFormatException if it is not digits. Types that
                // are not listed do nothing.
                switch (bean.getAdv_type()) {
                    case "out_link"://链接跳转
                        Intent intent = new Intent(getContext(), WebActivity.class);
                        intent.putExtra("url", bean.getAdv_link());
                        startActivity(intent);
                        break;
                    case "article"://文章
                        Intent intent1 = new Intent(getContext(), NewsDetailsActivity.class);
                        intent1.putExtra("id", Integer.parseInt(bean.getAdv_link()));
                        startActivity(intent1);
                        break;
                    case "spot"://商家
                        // Banner spot clicks pass user_id 0, which addLook sends as "0".
                        getSpotDetails(Integer.parseInt(bean.getAdv_link()), 0);
                        break;
                    case "call"://招聘
                        Intent intent2 = new Intent(getContext(), RecruitDetailsActivity.class);
                        intent2.putExtra("id", Integer.parseInt(bean.getAdv_link()));
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    /*商家详情*/
    private void getSpotDetails(int spot_id, int user_id) {
        addObserver(iBaseApi.spotInfo(spot_id), new NetworkObserver<ApiResult<SpotDetails>>() {
            @Override
            public void onSuccess(ApiResult<SpotDetails> result) {
                // The window is dimmed before the popup appears, and the dismiss listener below
                // restores full opacity.
                setAlpha(0.7f);
                SpotPopWindow spotPopWindow = new SpotPopWindow(getContext(), result.getData());
                // refreshLayout supplies the window the popup attaches to, and the popup is placed
                // at the bottom edge.
                spotPopWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
                spotPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setAlpha(1.0f);
                    }
                });
                spotPopWindow.setOnSpotListener(new SpotPopWindow.OnSpotListener() {
                    @Override
                    public void add(int type) {
                        // With an empty token no request is sent and LoginActivity opens instead.
                        // The popup's type value goes to addLook unchanged.
                        if (Constant.token.isEmpty()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            addLook(spot_id, type, user_id);
                        }
                    }
                });
            }
        });
    }


    /*站点代看*/
    private void addLook(int spot_id, int type, int user_id) {
        // Every field is sent as a string form part. For example, spot 12, type 1 and user 0
        // become "12", "1" and "0" along with the token.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("spot_id", String.valueOf(spot_id))
                .addFormDataPart("user_id", String.valueOf(user_id))
                .addFormDataPart("type", String.valueOf(type));
        addObserver(iBaseApi.addDaiKan(builder.build()), new NetworkObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                showToast(result.getMsg());
                // type is passed on so that DaiKanActivity, opened from the dialog, receives the
                // same value.
                showSuccessDialog(type);
            }
        });
    }

    /*代看添加成功提示*/
    private void showSuccessDialog(int type) {
        AddSuccessDialog addSuccessDialog = new AddSuccessDialog();
        addSuccessDialog.create(getContext()).show();
        addSuccessDialog.setOnXieYiListener(new AddSuccessDialog.OnXieYiListener() {
            @Override
            public void check() {
                Intent intent = new Intent(getContext(), DaiKanActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    //设置添加屏幕的背景透明度
    private void setAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window and takes effect only when passed back
        // through setAttributes. FLAG_DIM_BEHIND is added on every call, including the restore to
        // 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    private void initRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads listBeans, and getList changes it in place before calling
        // notifyDataSetChanged.
        adapter = new NewsRvAdapter(getContext(), listBeans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
        // The refresh indicator stops as soon as the request starts, not when the response
        // arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before getList reads it, so the following page is requested.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
