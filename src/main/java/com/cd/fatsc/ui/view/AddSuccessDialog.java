/*
 * Builds a title-less dialog from dialog_add_success with two buttons: the cancel button only
 * dismisses, and the check button dismisses and then calls the listener's check. The caller shows
 * the returned Dialog itself.
 */
package com.cd.fatsc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.cd.fatsc.R;

/**
 * 加入代看/协拍成功弹窗：“继续逛逛”关闭，“去查看”交给 check（调用方打开购物车）。
 * 监听在 show 之后才设置，点击时再取。
 */
public class AddSuccessDialog {

    private OnXieYiListener mListener;

    public Dialog create(Context context) {
        final Dialog dialog = new Dialog(context);
        // Window features have to be requested before setContentView, so this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_success, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is closed before check runs, so whatever the listener opens is not
                // covered by it.
                mListener.check();
            }
        });
        return dialog;
    }

    public void setOnXieYiListener(OnXieYiListener listener) {
        mListener = listener;
    }

    public interface OnXieYiListener {
        void check();
    }
}
