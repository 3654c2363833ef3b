/*
 * Settings screen. It opens profile editing, shows the user agreement and the privacy policy in
 * WebActivity, and offers account deletion and logout, each behind a TipsDialog confirmation.
 * Deletion posts the token as a multipart form and, on success, goes through the same loginOut
 * path. That path clears the saved token and the in-memory token and then starts LoginActivity in
 * a new task. iBaseApi is created in onCreate, and deleteUser needs it.
 */
package com.cd.fatsc.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.ui.BaseActivity;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.activity.WebActivity;
import com.cd.fatsc.ui.view.TipsDialog;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;

import okhttp3.MultipartBody;

public class SettingActivity extends BaseActivity {

    private IBaseApi iBaseApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        iBaseApi = initApi(IBaseApi.class);

        initBar();
    }

    /**
     * A single handler serves three rows and tells them apart by view id. The bindings pass in the
     * clicked view.
     */
    @OnClick({R.id.rl_user_info, R.id.rl_delete, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.rl_delete:
                // The text warns that cancelling the account empties its data and asks the user to
                // confirm.
                TipsDialog dialog = new TipsDialog();
                dialog.create(this,
                        "账号注销后，相关账号信息将被清空，请谨慎操作。确定注销吗？",
                        "确定注销", "再想想", true)
                        .show();
                // Only accept leads anywhere, to deleteUser. cancel takes no further action here.
                dialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
                    @Override
                    public void accept() {
                        deleteUser();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_login_out:
                TipsDialog loginOutDialog = new TipsDialog();
                loginOutDialog.create(this,
                        "退出登录？",
                        "是", "否", true)
                        .show();
                loginOutDialog.setOnTipsListener(new TipsDialog.OnTipsListener() {
                    @Override
                    public void accept() {
                        loginOut();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;

        }
    }

    private void deleteUser() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", Constant.token);
        // loginOut runs only from onSuccess, so a failed deletion leaves the user's token in
        // place.
        addObserver(iBaseApi.deleteUser(builder.build()), new NetworkObserver<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                loginOut();
            }
        });
    }

    private void loginOut() {
        // Both the persisted copy and Constant.token are set to "". Clearing only one would bring
        // the session back on the next launch, or keep it alive until then.
        SharedPreferencesHelp.getInstance(this).putString("token", "");
        Constant.token = "";

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the old task, so Back from the login screen
        // cannot return to Settings.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_xieyi)
    public void xieyi() {
        // WebActivity reads the page title and address from the "title" and "url" extras.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", Constant.user_xieyi);
        startActivity(intent);
    }

    @OnClick(R.id.rl_yinsi)
    public void yinsi() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", Constant.yinsi_zhengce);
        startActivity(intent);
    }

}
