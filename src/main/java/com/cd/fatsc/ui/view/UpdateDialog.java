/*
 * Builds the new-version prompt from dialog_update and shows "发现新版本 v" followed by the version
 * name. Only type 1 shows a cancel button and allows Back or outside taps to close it, so with any
 * other type update is the only way out. Tapping update dismisses the dialog and then calls the
 * listener stored on this instance.
 */
package com.cd.fatsc.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.cd.fatsc.R;

/**
 * 版本更新提示框
 */
public class UpdateDialog {
    private OnUpdateListener onUpdateListener;

    /**
     * @param versionName 新版本号
     * @param type        1 时可以取消，否则只能更新
     */
    public Dialog create(Activity activity, String versionName, int type) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_update);
        // With type 2, Back does nothing and the cancel view is GONE, which leaves update as the
        // only exit.
        dialog.setCancelable(type == 1);
        ((TextView) dialog.findViewById(R.id.tv_version)).setText("发现新版本 v" + versionName);
        View cancelTv = dialog.findViewById(R.id.tv_cancel);
        cancelTv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Cancel only dismisses; the listener has no callback for it.
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_update).setOnClickListener(v -> {
            dialog.dismiss();
            // The listener is read at click time, so it can be set after create(...).
            if (onUpdateListener != null) {
                onUpdateListener.update();
            }
        });
        return dialog;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void update();
    }
}
