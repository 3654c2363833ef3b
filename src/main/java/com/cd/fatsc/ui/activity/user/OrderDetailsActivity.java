/*
 * Shows one order's details and lets the user pay the pending deposit or go on to leave a review.
 * The order is fetched by its intent "id" on every onResume, so the screen refreshes after
 * returning from payment or from the review screen. initData fills the views and saves
 * out_trade_no and money, which the payment path needs later. The order status decides the bottom
 * button's label, and button() branches on that label. Paying runs in order: getPayWay, then
 * showPayPopWindow, then payOrder. The Alipay result then comes back through mHandler, which
 * refetches the order on success.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.OrderDetails;
import com.cd.fatsc.network.bean.PayData;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.OrderInnerRvAdapter;
import com.cd.fatsc.ui.view.PayPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.alipay.Alipay;
import com.cd.fatsc.utils.alipay.PayResult;
import com.cd.fatsc.utils.wxpay.WxPay;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.MultipartBody;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.ll_bar)
    LinearLayout barLl;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_status)
    TextView statusTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.iv_head_company)
    ImageView companyHeadIv;
    @BindView(R.id.tv_service_company)
    TextView serviceCompanyTv;
    @BindView(R.id.iv_head_staff)
    ImageView staffHeadIv;
    @BindView(R.id.tv_service_staff)
    TextView serviceStaffTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_order_no)
    TextView orderNoTv;
    @BindView(R.id.tv_create_time)
    TextView createTimeTv;
    @BindView(R.id.tv_pay_time)
    TextView payTimeTv;
    @BindView(R.id.rl_bottom)
    RelativeLayout bottomRl;
    @BindView(R.id.tv_button)
    TextView buttonTv;
    @BindView(R.id.tv_money_tips)
    TextView moneyTipsTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;

    /**
     * Fetched once in onCreate and shared by every request this screen makes.
     */
    private IBaseApi iBaseApi;
    /**
     * Order id taken from the intent; it is 0 when the extra is absent.
     */
    private int id;
    /**
     * Last fetched order; it is handed to EvaluateActivity when the review button is tapped.
     */
    private OrderDetails data;

    /**
     * Set in initData and sent by payOrder, so paying only works after at least one successful
     * fetch.
     */
    private String out_trade_no;
    /**
     * The amount shown in the payment popup, copied from the last fetched order.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        barLl.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        iBaseApi = initApi(IBaseApi.class);

        // Read here but fetched in onResume, so the first load and every later return both query
        // the server.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume makes the status and button reflect any payment or review
        // finished on another screen.
        getDetails();
    }

    private void getDetails() {
        addObserver(iBaseApi.myOrderDetails(Constant.token, id), new NetworkObserver<ApiResult<OrderDetails>>() {
            @Override
            public void onSuccess(ApiResult<OrderDetails> result) {
                data = result.getData();
                initData(data);
            }
        });
    }

    /**
     * Every call rebuilds the list adapter and reloads both images, because a refetch after
     * payment calls this again.
     */
    private void initData(OrderDetails data) {
        out_trade_no = data.getOut_trade_no();
        money = data.getMoney();

        if (data.getOrder_type() == 1) {
            titleTv.setText("带看订单详情");
        } else {
            titleTv.setText("协拍订单详情");
        }

        // Default label for the paid-deposit case; only status 0 replaces it with the
        // pending-deposit label.
        moneyTipsTv.setText("已支付定金：");

        // Status 0 shows the pay button and status 2 shows the review button, while 1 and 3 hide
        // the bottom bar. Any other value leaves the status text, bar and button as they were.
        if (data.getOrder_status() == 0) {
            statusTv.setText("待支付");
            moneyTipsTv.setText("待支付定金：");
            bottomRl.setVisibility(View.VISIBLE);
            buttonTv.setText("去支付");
        } else if (data.getOrder_status() == 1) {
            statusTv.setText("待服务");
            bottomRl.setVisibility(View.GONE);
        } else if (data.getOrder_status() == 2) {
            statusTv.setText("待评价");
            bottomRl.setVisibility(View.VISIBLE);
            buttonTv.setText("立即评价");
        } else if (data.getOrder_status() == 3) {
            statusTv.setText("已完成");
            bottomRl.setVisibility(View.GONE);
        }

        // Shown with a "¥" prefix, e.g. a money of "200" shows as "¥200".
        moneyTv.setText("¥" + data.getMoney());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new OrderInnerRvAdapter(this, R.layout.item_rv_order_details_inner, data.getOrder_goods()));

        timeTv.setText(data.getSubscribe_time());
        numTv.setText(data.getNum() + "人");

        // If an avatar fails to load, the default head image is shown instead.
        Glide.with(this)
                .load(data.getService_company_headimg())
                .apply(new RequestOptions().error(R.mipmap.ic_role_man_head))
                .into(companyHeadIv);
        serviceCompanyTv.setText(data.getService_company_name());

        Glide.with(this)
                .load(data.getService_staff_headimg())
                .apply(new RequestOptions().error(R.mipmap.ic_role_man_head))
                .into(staffHeadIv);
        serviceStaffTv.setText(data.getService_staff_name());

        remarkTv.setText(data.getRemark());
        orderNoTv.setText(data.getOrder_no());
        createTimeTv.setText(data.getCreate_time());
        payTimeTv.setText(data.getPay_time());
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_button)
    public void button() {
        // The label set in initData acts as the state. "去支付" is only set for status 0; any other
        // visible label, i.e. the status 2 review label, opens EvaluateActivity.
        if (buttonTv.getText().equals("去支付")) {

            getPayWay();

        } else {
            Intent intent = new Intent(this, EvaluateActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        }
    }

    /**
     * Asks the server for the available payment methods before showing the popup, so the popup
     * never opens with a locally assumed list.
     */
    private void getPayWay() {
        addObserver(iBaseApi.payWay(), new BaseActivity.NetworkObserver<ApiResult<List<PayWayBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<PayWayBean>> result) {
                showPayPopWindow(result.getData());
            }
        });
    }

    public void showPayPopWindow(List<PayWayBean> payWayBeans) {
        // Dims the activity behind the popup; the dismiss listener restores full opacity.
        setAlpha(0.6f);
        PayPopWindow popupWindow = new PayPopWindow(this, 0, money, payWayBeans);
        popupWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1);
            }
        });

        // The chosen method's pay_type is all that payOrder needs; the display name is ignored.
        popupWindow.setOnPayListener(new PayPopWindow.OnPayListener() {
            @Override
            public void pay(String pay_name, String pay_type) {
                payOrder(pay_type);
            }
        });
    }

    /**
     * Sends the order's out_trade_no with the chosen pay_type as a multipart form, then passes the
     * returned payload to the matching payment SDK wrapper.
     */
    private void payOrder(String pay_type) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("out_trade_no", out_trade_no)
                .addFormDataPart("pay_type", pay_type);

        addObserver(iBaseApi.payOrder(builder.build()), new NetworkObserver<ApiResult<PayData>>() {
            @Override
            public void onSuccess(ApiResult<PayData> result) {
                // Only the exact value "alipay" takes the Alipay path; every other pay_type goes
                // to WeChat Pay. Only Alipay is given mHandler, so only its result is reported
                // back here.
                if (pay_type.equals("alipay")) {
                    Alipay alipay = new Alipay(OrderDetailsActivity.this, result.getData().getAlipay(), mHandler);
                    alipay.pay();
                } else {
                    WxPay wxPay = new WxPay(OrderDetailsActivity.this, result.getData().getWechat());
                    wxPay.pay();
                }
            }
        });
    }

    /**
     * Receives the Alipay outcome. Messages whose what is 1001 carry a raw result string that
     * PayResult parses; other messages are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    // On success the order is refetched, so the status switches away from pending
                    // and the pay button disappears.
                    getDetails();
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    /**
     * The same method both dims and restores the window. FLAG_DIM_BEHIND is added each time but
     * never cleared, so the alpha value alone controls the visible dimming.
     */
    private void setAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
}
