/*
 * Logs in with an SMS code. The phone and key come from the starting intent, and the login request
 * fires once the code view reports that input is done. On success the token is saved to Constant
 * and to preferences before the screen closes. Resending a code replaces the key used by the next
 * login.
 */
package com.cd.fatsc.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.LoginData;
import com.cd.fatsc.network.bean.SmsData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.utils.CodeEditView;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 输入短信验证码登录
 */
public class CodeActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView phoneTv;
    @BindView(R.id.edit_code)
    CodeEditView codeEditView;
    @BindView(R.id.tv_get_code)
    TextView getCodeTv;

    private IBaseApi iBaseApi;
    private String phone;
    /**
     * Sent with every login; getCode overwrites it with the key from a resent SMS, so the latest
     * key is the one used.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        initBar();
        iBaseApi = initApi(IBaseApi.class);
        phone = getIntent().getStringExtra("phone");
        key = getIntent().getStringExtra("key");
        phoneTv.setText("验证码已发送至 " + phone);
        codeEditView.setOnInputEndListener(this::login);
    }

    private void login(String code) {
        // Builds the form from the entered code plus the phone and key held by this screen.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("mobile", phone)
                .addFormDataPart("code", code)
                .addFormDataPart("key", key)
                .build();
        addObserver(iBaseApi.login(body), new NetworkObserver<ApiResult<LoginData>>() {
            @Override
            public void onSuccess(ApiResult<LoginData> result) {
                // The token goes to Constant for this run and to preferences for later launches;
                // finish then returns to the previous screen.
                Constant.token = result.getData().getToken();
                SharedPreferencesHelp.getInstance(CodeActivity.this).putString("token", Constant.token);
                finish();
            }
        });
    }

    @OnClick(R.id.tv_get_code)  // 重新获取验证码
    public void getCode() {
        addObserver(iBaseApi.geSms(phone), new NetworkObserver<ApiResult<SmsData>>() {
            @Override
            public void onSuccess(ApiResult<SmsData> result) {
                // Shows the server's message and then swaps in the new key; a failed resend keeps
                // the old key.
                showToast(result.getMsg());
                key = result.getData().getKey();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
}
