/*
 * Withdrawal screen. It shows the user's balance, lets the user pick a withdrawal method from a
 * list fetched from the server, and sends the amount, account, name and phone as a multipart form.
 * transfer_type ties the steps together: the popup callback writes it and toTakeMoney reads it, so
 * a request sent before a method is picked carries "". On success the server's message is shown
 * and the screen closes. The balance is fetched for display only and is never compared with the
 * amount entered.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.PayWayBean;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.view.PayPopWindow;
import com.cd.fatsc.utils.Constant;

import java.util.List;

import okhttp3.MultipartBody;

public class TakeMoneyActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.edit_money)
    EditText moneyEdit;
    @BindView(R.id.edit_account)
    EditText accountEdit;
    @BindView(R.id.edit_name)
    EditText nameEdit;
    @BindView(R.id.edit_phone)
    EditText phoneEdit;
    @BindView(R.id.tv_type)
    TextView payWayTv;

    private IBaseApi iBaseApi;

    /**
     * Starts as "" and changes only when a method is picked in the popup.
     */
    private String transfer_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_money);
        ButterKnife.bind(this);
        initBar();

        iBaseApi = initApi(IBaseApi.class);

        getUserInfo();
    }

    private void getUserInfo() {
        addObserver(iBaseApi.userInfo(Constant.token), new NetworkObserver<ApiResult<UserBean>>(false) {
            @Override
            public void onSuccess(ApiResult<UserBean> result) {
                // The balance is shown as returned, after a "¥ " prefix.
                moneyTv.setText("¥ " + result.getData().getBalance_money());
            }
        });
    }

    @OnClick({R.id.tv_list, R.id.tv_confirm, R.id.tv_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_list:
                startActivity(new Intent(this, TakeMoneyListActivity.class));
                break;
            case R.id.tv_confirm:
                // All four values are sent as raw text. The amount is not parsed, so "12.50" goes
                // out unchanged.
                String money = moneyEdit.getText().toString();
                String account = accountEdit.getText().toString();
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                // The fields are checked in the order amount, account, name, phone. The first
                // empty one ends the click, with no request and no message.
                if (money.isEmpty()) {
                    return;
                }
                if (account.isEmpty()) {
                    return;
                }
                if (name.isEmpty()) {
                    return;
                }
                if (phone.isEmpty()) {
                    return;
                }
                toTakeMoney(money, account, name, phone);
                break;
            case R.id.tv_type:
                // The list of methods is fetched again on each tap, not cached.
                getPayWay();
                break;
        }
    }

    private void getPayWay() {
        addObserver(iBaseApi.takeMoneyType(Constant.token),
                new NetworkObserver<ApiResult<List<PayWayBean>>>() {
                    @Override
                    public void onSuccess(ApiResult<List<PayWayBean>> result) {
                        showPayPopWindow(result.getData());
                    }
                });
    }

    private void showPayPopWindow(List<PayWayBean> data) {
        // The window is dimmed to 0.6 while the popup is open. The dismiss listener below sets it
        // back to 1.0.
        setAlpha(0.6f);
        PayPopWindow payPopWindow = new PayPopWindow(this, 2, "", data);
        // The popup is anchored to the bottom of R.id.layout with no offset.
        payPopWindow.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM,
                0, 0);
        payPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1.0f);
            }
        });
        payPopWindow.setOnPayListener(new PayPopWindow.OnPayListener() {
            @Override
            public void pay(String name, String type) {
                // name is the label shown to the user, and type is the code later sent as
                // transfer_type.
                transfer_type = type;
                payWayTv.setText(name);
            }
        });
    }

    private void toTakeMoney(String money, String account, String name, String phone) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", Constant.token);
        builder.addFormDataPart("apply_money", money);
        builder.addFormDataPart("transfer_type", transfer_type);
        // The form keys are used as they stand here. toTakeMoney passes name under "reanlname" and
        // account under "account_number".
        builder.addFormDataPart("reanlname", name);
        builder.addFormDataPart("account_number", account);
        builder.addFormDataPart("mobile", phone);

        addObserver(iBaseApi.takeMoney(builder.build()), new NetworkObserver(false) {
            @Override
            public void onSuccess(ApiResult result) {
                // The toast shows the server's message. finish() then closes the screen without
                // reloading the balance.
                showToast(result.getMsg());
                finish();
            }
        });
    }

    private void setAlpha(float alpha) {
        // getAttributes returns the window's parameters, and the new alpha takes effect only when
        // they are passed back through setAttributes.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call, including the call that restores 1.0, and is
        // never cleared here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

}
