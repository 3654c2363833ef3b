/*
 * Drives the order-confirmation screen. It reads the item list, a price mode and the rules text
 * from the launching Intent, then sums the total and the deposit for display. It also collects a
 * service date, a quantity from 1 to 100, a service organization and a staff member. The
 * organization and staff member come back through onActivityResult under request codes 1001 and
 * 1002, and staff can only be picked once an organization id is set. Paying runs a fixed chain:
 * fetch the pay ways, show PayPopWindow, create the order, request pay parameters for the returned
 * trade number, then hand off to Alipay or WxPay, whose Alipay result returns through mHandler.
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.CreateOrderData;
import com.cd.fatsc.network.bean.MyAddData;
import com.cd.fatsc.network.bean.PayData;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.adapter.ConfirmOrderRvAdapter;
import com.cd.fatsc.ui.view.PayPopWindow;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.PriceUtils;
import com.cd.fatsc.utils.alipay.Alipay;
import com.cd.fatsc.utils.alipay.PayResult;
import com.cd.fatsc.utils.wxpay.WxPay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_total)
    TextView totalTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.rl_result)
    RelativeLayout result;
    @BindView(R.id.ll_no_result)
    LinearLayout noResult;
    @BindView(R.id.tv_service_company)
    TextView serviceCompanyTv;
    @BindView(R.id.tv_service_staff)
    TextView serviceStaffTv;
    @BindView(R.id.tv_rule)
    TextView ruleTv;
    @BindView(R.id.tv_pay)
    TextView payTv;
    @BindView(R.id.iv_check)
    ImageView checkIv;
    /**
     * Public, so any class can reach the current screen through it; it holds the most recently
     * created instance.
     */
    public static ConfirmOrderActivity confirmOrderActivity;

    private OptionsPickerView pickerView;//选择数量
    private TimePickerView timePickerView;//选择时间
    private ConfirmOrderRvAdapter adapter;

    /**
     * Price mode from the Intent extra "type", 0 when absent. A value of 1 sums each item's
     * getTotal; any other value sums getMoney2. The same value goes to the adapter and to the
     * createOrder form.
     */
    private int type;
    private List<MyAddData.ListBean> listBeans = new ArrayList<>();

    /**
     * Service quantity, 0 until the number picker sets it to a value from 1 to 100; while it is 0,
     * payment is refused.
     */
    private int num;
    private IBaseApi iBaseApi;
    /**
     * Chosen service date in yyyy-MM-dd form; it stays empty until the time picker fires, and an
     * empty value blocks payment.
     */
    private String time = "";

    private String totalPrice = "";//总价
    private String payPrice = "";//定金

    /**
     * Both ids stay 0 until a picker screen returns one, and onClick treats 0 as not chosen.
     */
    private int service_company_id;//服务机构id
    private int service_staff_id; //服务人员id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Publishes this instance through a static field. Each new instance overwrites it, and
        // onDestroy clears it while it still holds this instance.
        confirmOrderActivity = this;
        iBaseApi = initApi(IBaseApi.class);
        initBar();
        // listBeans is replaced by the list from the Intent before initData and setRvAdapter run,
        // because both of them read it.
        type = getIntent().getIntExtra("type", 0);
        listBeans = (List<MyAddData.ListBean>) getIntent().getSerializableExtra("data");
        String rule = getIntent().getStringExtra("rule");
        ruleTv.setText(rule);
        initData();
        setRvAdapter();
        initTimePickerView();
        initNumPickView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both sums start from the string "0.00" and are accumulated item by item with
        // PriceUtils.add, so the amounts stay strings throughout. Every item in the list counts,
        // checked or not.
        totalPrice = "0.00";
        payPrice = "0.00";

        for (int i = 0; i < listBeans.size(); i++) {
            if (type == 1) {
                totalPrice = PriceUtils.add(totalPrice, listBeans.get(i).getTotal());
            } else {
                totalPrice = PriceUtils.add(totalPrice, listBeans.get(i).getMoney2());
            }
            // The deposit always sums getFront_money, whatever the price mode.
            payPrice = PriceUtils.add(payPrice, listBeans.get(i).getFront_money());
        }
        totalTv.setText("¥" + totalPrice);
        priceTv.setText("¥" + payPrice);
    }

    private void setRvAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmOrderRvAdapter(this, R.layout.item_rv_confirm_order, listBeans, type);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_check)
    public void checek() {
        // Toggles agreement to the rules. Only the selected state of checkIv is tested before
        // paying; the pay button's colors just mirror it.
        if (checkIv.isSelected()) {
            checkIv.setSelected(false);
            payTv.setTextColor(getResources().getColor(R.color.black_9));
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_gray_22));
        } else {
            checkIv.setSelected(true);
            payTv.setTextColor(getResources().getColor(R.color.white));
            payTv.setBackground(getResources().getDrawable(R.drawable.shape_bg_button));
        }
    }

    @OnClick({R.id.tv_time,
            R.id.tv_num,
            R.id.tv_service_company,
            R.id.tv_service_staff,
            R.id.tv_pay,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            case R.id.tv_num:
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            case R.id.tv_service_company:
                //服务机构
                startActivityForResult(new Intent(this, ServiceCompanyActivity.class), 1001);
                break;
            case R.id.tv_service_staff:
                //服务人员
                if (service_company_id == 0) {
                    showToast("请先选择服务机构");
                    return;
                }
                Intent intent = new Intent(this, ServiceStaffActivity.class);
                intent.putExtra("company_id", service_company_id);
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_pay:
                // Payment needs a date, a quantity, at least one checked item and both ids. Only
                // after that does the rules checkbox matter, and only when both pass does the
                // network chain start.
                String ids = getIds();
                if (time.isEmpty() || num == 0 || ids.isEmpty() || service_company_id == 0 || service_staff_id == 0) {
                    showToast("请填写完整信息");
                    return;
                }
                if (checkIv.isSelected()) {
                    getPayWay(ids);
                } else {
                    showToast("请阅读并同意相关规则");
                }
                break;
        }
    }

    /**
     * 获取选中商品的id
     */
    private String getIds() {
        // Joins the ids of checked items in list order with commas. For example, checked ids 3 and
        // 7 give "3,7"; when nothing is checked the result is empty.
        String ids = "";
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).isCheck()) {
                if (ids.isEmpty()) {
                    ids += listBeans.get(i).getId();
                } else {
                    ids += "," + listBeans.get(i).getId();
                }
            }
        }
        return ids;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no Intent leaves the current selections untouched. A returned Intent
        // without an "id" extra resets that id to 0.
        if (data == null) return;
        if (requestCode == 1001) {
            service_company_id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            serviceCompanyTv.setText(name);
        } else if (requestCode == 1002) {
            service_staff_id = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            serviceStaffTv.setText(name);
        }
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points here, so a newer instance that
        // has already replaced it keeps its entry.
        if (confirmOrderActivity == this) confirmOrderActivity = null;
        super.onDestroy();
    }

    private void getPayWay(String ids) {
        // Fetches the available pay methods. The popup opens only from onSuccess, which carries
        // ids forward to order creation.
        addObserver(iBaseApi.payWay(), new NetworkObserver<ApiResult<List<PayWayBean>>>() {

            @Override
            public void onSuccess(ApiResult<List<PayWayBean>> t) {
                showPayPopWindow(ids, t.getData());
            }
        });
    }

    /**
     * 支付
     */
    public void showPayPopWindow(String ids, List<PayWayBean> payWayBeans) {
        // Dims the window while the popup is up; the dismiss listener restores full opacity.
        setAlpha(0.6f);
        // The popup is given payPrice, the deposit, rather than totalPrice.
        PayPopWindow popWindow = new PayPopWindow(ConfirmOrderActivity.this, 0, payPrice, payWayBeans);
        popWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
        popWindow.setOnPayListener(new PayPopWindow.OnPayListener() {
            @Override
            public void pay(String name, String type) {
                // Here type is the listener's parameter, which names the pay method; it is not the
                // price-mode field. payOrder compares it with "alipay".
                toPay(ids, type);
            }
        });

    }

    private void toPay(String ids, String pay_type) {
        // The order form sends the token, the checked ids, the price-mode field, the date, the
        // quantity and both ids as multipart form fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("ids", ids)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("subscribe_time", time)      //必填 服务时间
                .addFormDataPart("num", String.valueOf(num))                        //必填 服务数量
                .addFormDataPart("service_staff_id", String.valueOf(service_staff_id))                        //必填 服务人员
                .addFormDataPart("service_company_id", String.valueOf(service_company_id))                        //必填 服务机构
                ;
        addObserver(iBaseApi.createOrder(builder.build()), new NetworkObserver<ApiResult<CreateOrderData>>() {

            @Override
            public void onSuccess(ApiResult<CreateOrderData> t) {
                showToast(t.getMsg());

                //调用支付
                payOrder(t.getData().getOut_trade_no(), pay_type);

            }
        });
    }

    /**
     * 支付
     */
    private void payOrder(String orderCode, String pay_type) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", Constant.token)
                .addFormDataPart("out_trade_no", orderCode)
                .addFormDataPart("pay_type", pay_type);
        addObserver(iBaseApi.payOrder(builder.build()), new NetworkObserver<ApiResult<PayData>>() {

            @Override
            public void onSuccess(ApiResult<PayData> t) {
                // Any pay type other than "alipay" goes to WxPay. Only Alipay is given mHandler to
                // report back through.
                if (pay_type.equals("alipay")) {
                    Alipay alipay = new Alipay(ConfirmOrderActivity.this, t.getData().getAlipay(), mHandler);
                    alipay.pay();
                } else {
                    WxPay wxPay = new WxPay(ConfirmOrderActivity.this, t.getData().getWechat());
                    wxPay.pay();
                }
            }
        });
    }

    private void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Handles messages with what 1001, whose obj holds the raw result string. Both success and a
     * user cancel open OrderActivity and close this screen; any other status only shows a toast
     * and leaves the screen open for another try.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        startActivity(new Intent(ConfirmOrderActivity.this, OrderActivity.class));
                        finish();
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        showToast("您取消了支付");
                        startActivity(new Intent(ConfirmOrderActivity.this, OrderActivity.class));
                        finish();
                    } else {
                        // 其他状态值则为支付失败
                        showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 选择时间
     */
    private void initTimePickerView() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The range starts at the current moment, so earlier days cannot be chosen; endCalendar
        // fixes the last selectable day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2050, 0, 1);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Only year, month and day columns are shown, so the stored string never carries a
                // time.
                time = simpleDateFormat.format(date);
                timeTv.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(calendar)
                .setRangDate(calendar, endCalendar)
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .build();
    }

    /**
     * 选择数量
     */
    public void initNumPickView() {
        List<String> list = new ArrayList<>();
        // Options are the strings "1" to "100". The chosen index maps to num as index plus one;
        // for example, index 4 gives num 5.
        for (int i = 0; i < 100; i++) {
            list.add("" + (i + 1));
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                num = options1 + 1;
                numTv.setText(list.get(options1) + "");
            }
        }).setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.black_9))
                .build();
        // The options are set after build and before the picker can first be shown from onClick.
        pickerView.setPicker(list);
    }
}
