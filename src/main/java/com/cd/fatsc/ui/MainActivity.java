/*
 * Hosts four tab fragments in R.id.frame_layout and switches among them when a radio button is
 * clicked. It also runs a startup update check and refreshes the logged-in user's profile.
 * onCreate restores the saved token, builds the API, takes up any restored tab fragments by tag,
 * and then fires the kankan button's click to show the first tab. The update path runs getUpdate,
 * then the dialog in updateApp, then initPermission, and, once storage is granted, initVersion;
 * updateData carries the server's answer between these steps. Constant.token is the shared state
 * that onResume and apply read to choose between a profile refresh, login and the shot screen.
 */
package com.cd.fatsc.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cd.fatsc.R;
import com.cd.fatsc.network.IBaseApi;
import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.network.bean.UpdateData;
import com.cd.fatsc.network.bean.UserBean;
import com.cd.fatsc.ui.activity.ApplyShotActivity;
import com.cd.fatsc.ui.activity.LoginActivity;
import com.cd.fatsc.ui.fragment.HomeFragment;
import com.cd.fatsc.ui.fragment.KanKanFragment;
import com.cd.fatsc.ui.fragment.RoleFragment;
import com.cd.fatsc.ui.fragment.UserFragment;
import com.cd.fatsc.ui.view.UpdateDialog;
import com.cd.fatsc.utils.Constant;
import com.cd.fatsc.utils.SharedPreferencesHelp;
import com.cd.fatsc.utils.UpdateManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.button_kankan)
    RadioButton kankanButton;
    @BindView(R.id.button_home)
    RadioButton homeButton;
    @BindView(R.id.button_role)
    RadioButton roleButton;
    @BindView(R.id.button_shot)
    RadioButton shotButton;
    @BindView(R.id.button_user)
    RadioButton userButton;


    /**
     * Static so other classes can reach it. Each onCreate creates it again and registers it with
     * Constant.WX_APP_ID, replacing any earlier instance.
     */
    public static IWXAPI iwxapi;

    /**
     * Tab fragments are created on first selection and then kept. Null means that tab has not been
     * shown yet and was not restored.
     */
    private KanKanFragment kanKanFragment;
    private HomeFragment homeFragment;
    private RoleFragment roleFragment;
    private UserFragment userFragment;
    private IBaseApi iBaseApi;
    /**
     * Set only when the server reports a newer version. initVersion does nothing while it is null.
     */
    private UpdateData updateData;
    /**
     * Time in ms of the last back press that showed the exit prompt. It starts at 0, so the first
     * press always prompts.
     */
    private long exitTime;
    /**
     * Storage permissions that must be granted before initVersion runs.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Collects the permissions still missing. Only its size is used, to decide whether to prompt.
     */
    List<String> mPermissionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // 恢复上次登录保存的 token
        Constant.token = SharedPreferencesHelp.getInstance(this).getString("token");
        iBaseApi = initApi(IBaseApi.class);
        // After a recreation the tabs' fragments are already restored, so they are taken up again
        // rather than added a second time over them.
        FragmentManager fragmentManager = getSupportFragmentManager();
        kanKanFragment = (KanKanFragment) fragmentManager.findFragmentByTag("kankan");
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        roleFragment = (RoleFragment) fragmentManager.findFragmentByTag("role");
        userFragment = (UserFragment) fragmentManager.findFragmentByTag("user");
        // Must come after ButterKnife.bind, which installs the listener that routes this click to
        // onCheckedChanged. The click selects the kankan tab, reusing a restored fragment or
        // adding a new one.
        findViewById(R.id.button_kankan).callOnClick();
        setStartBarTxColor(true);
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        iwxapi.registerApp(Constant.WX_APP_ID);
        getUpdate();
    }

    private void getUpdate() {
        addObserver(iBaseApi.getVersion(), new NetworkObserver<ApiResult<UpdateData>>() {

            @Override
            public void onSuccess(ApiResult<UpdateData> dataApiResult) {
                // The server version is compared with the installed versionCode. For example,
                // server 5 against installed 3 opens the dialog, while 3 against 3 does nothing.
                // updateData is stored before updateApp runs because initVersion reads it later.
                if (dataApiResult.getData().getVersion() > getVersionCode()) {
                    MainActivity.this.updateData = dataApiResult.getData();
                    updateApp();
                }
            }
        });
    }

    /**
     * Looks up this package's versionCode. If the lookup throws, it returns 0, so any positive
     * server version counts as newer.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.cd.fatsc", 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void updateApp() {
        UpdateDialog updateDialog = new UpdateDialog();
        // The dialog shows version_code as text. Its update action leads to initPermission, which
        // holds the update back until storage access is granted.
        updateDialog.create(MainActivity.this, updateData.getVersion_code()+"", 1).show();
        updateDialog.setOnUpdateListener(new UpdateDialog.OnUpdateListener() {
            @Override
            public void update() {
                initPermission();

            }
        });
    }

    /**
     * Rebuilds mPermissionList on every call, so repeated update taps don't pile up entries. If
     * anything is missing, it asks for the whole permissions array under code 1100, and
     * onRequestPermissionsResult continues the flow. Otherwise it goes straight to initVersion.
     */
    private void initPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 1100);
        } else {
           initVersion();
        }
    }

    /**
     * 这是一个默认的请求系统权限的回调方法
     *
     * @param requestCode  请求码
     * @param permissions  请求的申请的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made for the update is answered here.
        if (requestCode != 1100) {
            return;
        }
        boolean hasPermissionDismiss = false;
        for (int i = 0; i < grantResults.length; i++) {
            // A single denial stops the update. An empty result array has no denial, so it goes
            // on to initVersion.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                hasPermissionDismiss = true;
                break;
            }
        }
        if (hasPermissionDismiss) {
            showToast("申请权限未通过");
        } else {
            initVersion();
        }
    }

    private void initVersion() {
        // Does nothing unless getUpdate has stored a newer version.
        if(updateData!=null) {
            // Hands the server's version, version_code, apk URL and force flag to UpdateManager,
            // with an empty last argument. checkUpdate takes over from there.
            UpdateManager updateManager = new UpdateManager(this, updateData.getVersion(), updateData.getVersion_code(), updateData.getApk_url(), updateData.getIs_force(), "");
            updateManager.checkUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the stored profile is refreshed each time. With
        // an empty token, no request is sent.
        if (!Constant.token.isEmpty())
            getUserInfo();
    }

    private void getUserInfo() {
        addObserver(iBaseApi.userInfo(Constant.token), new NetworkObserver<ApiResult<UserBean>>(false) {

            @Override
            public void onSuccess(ApiResult<UserBean> userBeanApiResult) {
                // Writes the fetched profile through SharedPreferencesHelp.putUser. Failures are
                // left to NetworkObserver.
                SharedPreferencesHelp.getInstance(MainActivity.this).putUser(userBeanApiResult.getData());
            }
        });
    }

    @OnClick({R.id.button_kankan, R.id.button_home, R.id.button_role, R.id.button_user})
    public void onCheckedChanged(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        clearSelection();
        hideAllFragment(ft);
        switch (view.getId()) {
            case R.id.button_kankan:
                // The kankan and user tabs pass true to setStartBarTxColor; home and role pass
                // false.
                setStartBarTxColor(true);
                kankanButton.setSelected(true);
                if (kanKanFragment == null) {
                    kanKanFragment = KanKanFragment.newInstance();
                    ft.add(R.id.frame_layout, kanKanFragment, "kankan");
                } else {
                    ft.show(kanKanFragment);
                }

                break;
            case R.id.button_home:
                setStartBarTxColor(false);
                homeButton.setSelected(true);
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    ft.add(R.id.frame_layout, homeFragment, "home");
                } else {
                    ft.show(homeFragment);
                }
                break;
            case R.id.button_role:
                setStartBarTxColor(false);
                roleButton.setSelected(true);
                if (roleFragment == null) {
                    roleFragment = RoleFragment.newInstance();
                    ft.add(R.id.frame_layout, roleFragment, "role");
                } else {
                    ft.show(roleFragment);
                }

                break;
            case R.id.button_user:
                setStartBarTxColor(true);
                userButton.setSelected(true);
                if (userFragment == null) {
                    userFragment = UserFragment.newInstance();
                    ft.add(R.id.frame_layout, userFragment, "user");
                } else {
                    ft.show(userFragment);
                }
                break;

        }
        ft.commit();
    }

    @OnClick(R.id.button_shot)
    void apply() {
        // Without a token, the shot button opens LoginActivity instead of ApplyShotActivity.
        if (Constant.token.isEmpty()) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            startActivity(new Intent(MainActivity.this, ApplyShotActivity.class));
        }
    }

    /**
     * Clearing all four first means onCheckedChanged leaves exactly one button marked selected.
     */
    private void clearSelection() {
        kankanButton.setSelected(false);
        homeButton.setSelected(false);
        roleButton.setSelected(false);
        userButton.setSelected(false);
    }


    /**
     * The null checks skip tabs never created. Hiding rather than removing keeps each fragment and
     * its state across tab switches.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        if (kanKanFragment != null)
            ft.hide(kanKanFragment);
        if (homeFragment != null)
            ft.hide(homeFragment);
        if (roleFragment != null)
            ft.hide(roleFragment);
        if (userFragment != null)
            ft.hide(userFragment);
    }


    /**
     * 设置状态栏字体颜色
     */
    private void setStartBarTxColor(boolean isYS) {
        // setSystemUiVisibility replaces the whole flag set. True leaves only the light navigation
        // bar flag and false leaves only the light status bar flag, so the two never combine.
        // Below API 23 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            if (isYS) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A double press exits. For example, a press at 10,000 ms prompts and stores that time.
        // Another press at 11,500 ms (1,500 ms later) finishes and ends the process, while one at
        // 12,500 ms prompts again and resets the timer. The back press is consumed either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
