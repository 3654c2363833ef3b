/*
 * Builds a non-cancellable agreement dialog from dialog_xieyi with a decline button and an accept
 * button; each one dismisses the dialog and then calls the matching listener method. create is
 * static while the listener is set through an instance, so the listener lives in a static field.
 * That field is shared by every XieYiDialog and is read at click time, so the most recently set
 * listener serves all open dialogs.
 */
package com.cd.fatsc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.cd.fatsc.R;

/**
 * 拍摄协议弹窗：不同意 cancel，同意 accept。
 * create 是静态的，监听在实例上设置，所以监听保存在类上，点击时再取。
 */
public class XieYiDialog {

    /**
     * Shared class-wide; it must be set before either button is tapped.
     */
    private static OnXieyiListener mListener;

    public static Dialog create(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_xieyi, null);
        dialog.setContentView(view);
        // Back and outside taps cannot close the dialog, so the user has to pick a button.
        dialog.setCancelable(false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mListener.cancel();
            }
        });
        view.findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                mListener.accept();
            }
        });
        return dialog;
    }

    public void setOnXieyiListener(OnXieyiListener listener) {
        mListener = listener;
    }

    public interface OnXieyiListener {
        void cancel();

        void accept();
    }
}
