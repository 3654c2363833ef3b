/*
 * Gives every screen shared helpers: initApi builds a Retrofit service, and addObserver runs its
 * Observable on an IO thread and delivers results on the main thread. NetworkObserver turns each
 * response into onSuccess or a toast while driving one shared loading dialog. Subscriptions are
 * collected so that onDestroy can cancel them together with the dialog.
 */
package com.cd.fatsc.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cd.fatsc.network.base.ApiResult;
import com.cd.fatsc.utils.Constant;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有页面的基类：网络请求、提示、加载框、状态栏
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Taken from the runtime class, so logs from a subclass carry that subclass's name.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Every request started through addObserver lands here; onDestroy clears it so no callback
     * reaches a destroyed screen.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建接口，地址为 Constant.BASE_URL
     */
    public <T> T initApi(Class<T> api) {
        // Builds a new Retrofit instance on each call, with Gson parsing the bodies and RxJava
        // Observables as the return types.
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }

    /**
     * 子线程请求，主线程回调
     */
    public <T extends ApiResult> void addObserver(Observable<T> observable, NetworkObserver<T> observer) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 沉浸式状态栏，标题栏由各页面自己绘制
     */
    public void initBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void showLoading() {
        // Created once and reused, so overlapping requests share a single dialog; it is not shown
        // once the activity is finishing.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, then unsubscribes every pending
        // request.
        hideLoading();
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * 请求回调：code 为 1 时交给 onSuccess，否则提示 msg
     */
    public abstract class NetworkObserver<T extends ApiResult> extends Subscriber<T> {
        /**
         * When false, onStart, onCompleted and onError leave the loading dialog alone.
         */
        private final boolean showLoading;

        public NetworkObserver() {
            this(true);
        }

        public NetworkObserver(boolean showLoading) {
            this.showLoading = showLoading;
        }

        @Override
        public void onStart() {
            // RxJava calls onStart from subscribe, on the caller's thread, before the request
            // runs.
            if (showLoading) {
                showLoading();
            }
        }

        @Override
        public void onNext(T result) {
            // Any code other than 1 counts as a failure and only shows the server's msg; the
            // dialog is hidden later, in onCompleted.
            if (result.getCode() == 1) {
                onSuccess(result);
            } else {
                showToast(result.getMsg());
            }
        }

        @Override
        public void onCompleted() {
            if (showLoading) {
                hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "request failed", e);
            // An error skips onCompleted, so the dialog must be hidden here too; the user sees a
            // fixed message, not the exception.
            if (showLoading) {
                hideLoading();
            }
            showToast("网络连接失败");
        }

        public abstract void onSuccess(T result);
    }
}
