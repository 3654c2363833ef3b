/*
 * Lists the user's orders for one status tab and lets a row start payment. A pay tap runs
 * getPayWay, then showPayPopWindow, then payOrder: it fetches the payment methods, shows
 * PayPopWindow with the order amount over a dimmed window, and on confirm posts the trade number
 * and chosen method code. Alipay results come back through mHandler, which reloads page 1 on
 * success. WeChat Pay reports nothing back here, so the list is reloaded when onResume next runs.
 * Paging follows the other user lists: page 1 replaces listBeans and later pages append.
 */
package com.cd.fatsc.ui.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.MyOrderData;
import com.cd.fatsc.network.bean.OrderDetails;
import com.cd.fatsc.network.bean.PayData;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.ui.BaseFragment;
import com.cd.fatsc.ui.adapter.OrderRvAdapter;
import com.cd.fatsc.ui.view.PayPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.alipay.Alipay;
import com.cd.fatsc.utils.alipay.PayResult;
import com.cd.fatsc.utils.wxpay.WxPay;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 订单列表：newInstance(0..4) 对应 全部、待支付、待服务、待评价、已完成，
 * 请求的 order_status = index - 1（-1 为全部）
 */
public class OrderFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Kept so showPayPopWindow can find the popup's anchor view inside it.
     */
    private View rootView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noResultLl;

    private IBaseApi iBaseApi;
    /**
     * Sent as order_status, equal to tab index minus one.
     */
    private int status;
    private int page = 1;
    /**
     * OrderRvAdapter reads this list, and its pay(position) indexes into it.
     */
    private List<OrderDetails> listBeans = new ArrayList<>();
    private OrderRvAdapter adapter;

    public static OrderFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        noResultLl = rootView.findViewById(R.id.ll_no_result);
        iBaseApi = initApi(IBaseApi.class);
        // Example: index 0 gives -1 (all) and index 4 gives 3.
        status = getArguments().getInt("index") - 1;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // initAdapter uses recyclerView, so it must run after the view lookups above.
        initAdapter();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从详情、评价、支付回来时刷新
        page = 1;
        getList();
    }

    private void getList() {
        // token, status and page are read when the request is built.
        addObserver(iBaseApi.myOrder(Constant.token, status, page), new NetworkObserver<ApiResult<MyOrderData>>() {
            @Override
            public void onSuccess(ApiResult<MyOrderData> result) {
                // Page 1 replaces the rows; any later page is appended to them.
                if (page == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
                // The empty view is decided on the whole accumulated list, not just this response.
                if (listBeans.size() == 0) {
                    noResultLl.setVisibility(View.VISIBLE);
                } else {
                    noResultLl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter wraps listBeans itself, so later in-place changes plus notifyDataSetChanged
        // reach it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderRvAdapter(getContext(), R.layout.item_rv_order, listBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnPayListener(new OrderRvAdapter.OnPayListener() {
            @Override
            public void pay(int position) {
                // The OrderDetails object is captured at tap time, so the popup and payOrder use
                // that order even if the list reloads in between.
                getPayWay(listBeans.get(position));
            }
        });
    }

    private void getPayWay(OrderDetails order) {
        // Payment methods are fetched again on every pay tap, and the popup opens only from the
        // success callback.
        addObserver(iBaseApi.payWay(), new NetworkObserver<ApiResult<List<PayWayBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<PayWayBean>> result) {
                showPayPopWindow(order, result.getData());
            }
        });
    }

    private void showPayPopWindow(OrderDetails order, List<PayWayBean> payWayBeans) {
        // Dims the whole activity window to 0.6 alpha while the popup is open; the dismiss
        // listener below restores it to 1.
        setAlpha(0.6f);
        // popType 0 is a payment popup, so the amount is shown.
        PayPopWindow popupWindow = new PayPopWindow(getActivity(), 0, order.getMoney(), payWayBeans);
        // The anchor view with id layout must exist in fragment_order.
        popupWindow.showAtLocation(rootView.findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1);
            }
        });
        popupWindow.setOnPayListener(new PayPopWindow.OnPayListener() {
            @Override
            public void pay(String pay_name, String pay_type) {
                // Only the method code is sent; the display name is not used.
                payOrder(order.getOut_trade_no(), pay_type);
            }
        });
    }

    private void payOrder(String out_trade_no, String pay_type) {
        // The token, trade number and method code are sent as multipart form fields.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("out_trade_no", out_trade_no)
                .addFormDataPart("pay_type", pay_type);
        addObserver(iBaseApi.payOrder(builder.build()), new NetworkObserver<ApiResult<PayData>>() {
            @Override
            public void onSuccess(ApiResult<PayData> result) {
                // Only the code "alipay" takes the Alipay path; any other code, such as "wechat",
                // goes to WxPay with the wechat payload.
                if (pay_type.equals("alipay")) {
                    // mHandler is handed over so the Alipay result arrives as a Message.
                    new Alipay(getActivity(), result.getData().getAlipay(), mHandler).pay();
                } else {
                    new WxPay(getActivity(), result.getData().getWechat()).pay();
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what 1001 are handled; all others are ignored.
            if (msg.what == 1001) {
                PayResult payResult = new PayResult((String) msg.obj);
                // A result status of "9000" is treated as success, and every other status shows
                // the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    showToast("支付成功");
                    // Reloads from page 1 so the list reflects the paid order.
                    page = 1;
                    getList();
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    private void setAlpha(float alpha) {
        // Alpha applies to the activity's whole window. FLAG_DIM_BEHIND is added on every call and
        // never cleared here.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh restarts at page 1, and the callback then replaces the list.
        page = 1;
        getList();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advancing page first makes getList fetch the next page, which is appended to the list.
        page++;
        getList();
        refreshLayout.finishLoadMore();
    }
}
