/*
 * Lets fragments reuse their host's networking: initApi, addObserver and NetworkObserver all
 * forward to the enclosing BaseActivity, so requests, the loading dialog and cancellation follow
 * the activity.
 */
package com.cd.fatsc.ui;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cd.fatsc.network.base.ApiResult;

import rx.Observable;

/**
 * 所有 Tab 页的基类，请求和提示交给所在的 BaseActivity
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Must run while the fragment is attached to a BaseActivity host; otherwise requireActivity
     * throws or the cast fails.
     */
    protected <T> T initApi(Class<T> api) {
        return ((BaseActivity) requireActivity()).initApi(api);
    }

    protected <T extends ApiResult> void addObserver(Observable<T> observable, NetworkObserver<T> observer) {
        ((BaseActivity) requireActivity()).addObserver(observable, observer);
    }

    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public abstract class NetworkObserver<T extends ApiResult> extends BaseActivity.NetworkObserver<T> {
        public NetworkObserver() {
            this(true);
        }

        /**
         * Binds the observer to the host activity, whose dialog and toasts it then uses.
         */
        public NetworkObserver(boolean showLoading) {
            ((BaseActivity) requireActivity()).super(showLoading);
        }
    }
}
