/*
 * Builds a title-less confirmation dialog from the dialog_tips layout, with a message and two
 * buttons whose labels the caller supplies. Each button first dismisses the dialog and then
 * forwards the choice to the listener held on this instance. The click handlers read mListener
 * only when a button is tapped, so one TipsDialog shares its current listener with every dialog it
 * has created.
 */
package com.cd.fatsc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cd.fatsc.R;

/**
 * 确认提示弹窗：消息 + 确定/取消两个按钮。确定回调 accept，取消回调 cancel，点哪个都会关闭弹窗。
 * 监听可以在 create(...).show() 之后再设置，点击时才读取。
 */
public class TipsDialog {

    /**
     * Read at click time; while null, both buttons only dismiss.
     */
    private OnTipsListener mListener;

    /**
     * @param msg        提示内容
     * @param yes        确定按钮文字（tv_yes）
     * @param no         取消按钮文字（tv_no）
     * @param cancelable 返回键/点外部能否关闭
     */
    public Dialog create(Context context, String msg, String yes, String no, boolean cancelable) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        TextView yesTv = view.findViewById(R.id.tv_yes);
        TextView noTv = view.findViewById(R.id.tv_no);
        yesTv.setText(yes);
        noTv.setText(no);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already closing when accept()
                // runs, even if accept() opens another dialog.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.accept();
                }
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    // Mirrors the accept path: dismiss first, then report the cancel, so neither
                    // button leaves the dialog open.
                    mListener.cancel();
                }
            }
        });
        return dialog;
    }

    public void setOnTipsListener(OnTipsListener listener) {
        mListener = listener;
    }

    public interface OnTipsListener {
        void accept();

        void cancel();
    }
}
