/*
 * Takes an 11-character phone number, requires the agreement icon to be selected, requests an SMS
 * code and opens CodeActivity with the phone and the returned key. check() toggles that selected
 * state, which next() reads as the only record of agreement. The agreement and privacy links open
 * WebActivity with a title and a URL from Constant. onResume() closes this screen once
 * Constant.token is non-empty.
 */
package com.cd.fatsc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.SmsData;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.utils.Constant;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText phoneEdit;  // 手机号码
    @BindView(R.id.iv_check)
    ImageView checkIv;  // 协议是否选中

    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initBar();
        // iBaseApi must be set here, before any tap on next reaches next().
        iBaseApi = initApi(IBaseApi.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 验证码页登录成功后返回时关闭登录页
        if (!Constant.token.isEmpty()) {
            finish();
        }
    }

    @OnClick(R.id.tv_next)  // 下一步
    public void next() {
        String sPhone = phoneEdit.getText().toString();
        // Only the length is checked, not the characters; any other length makes the tap do
        // nothing, with no message.
        if (sPhone.length() == 11) {
            if (!checkIv.isSelected()) {
                showToast("请阅读并同意相关协议");
                return;
            }
            addObserver(iBaseApi.geSms(sPhone), new NetworkObserver<ApiResult<SmsData>>() {
                @Override
                public void onSuccess(ApiResult<SmsData> result) {
                    showToast(result.getMsg());
                    String key = result.getData().getKey();
                    // This screen stays open under CodeActivity; onResume closes it when the user
                    // comes back with a token set.
                    Intent intent = new Intent(LoginActivity.this, CodeActivity.class);
                    intent.putExtra("phone", sPhone);
                    intent.putExtra("key", key);
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_error)
    public void error() {

    }

    @OnClick(R.id.iv_check)  // 协议选中
    public void check() {
        // Selected means agreed; next() refuses to request the SMS while the icon is not selected.
        if (checkIv.isSelected()) {
            checkIv.setSelected(false);
        } else {
            checkIv.setSelected(true);
        }
    }

    @OnClick(R.id.tv_xieyi)  // 用户协议
    public void xieyi() {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", Constant.user_xieyi);
        startActivity(intent);
    }

    @OnClick(R.id.tv_yinsi)  // 隐私政策
    public void yinsi() {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", Constant.yinsi_zhengce);
        startActivity(intent);
    }
}
