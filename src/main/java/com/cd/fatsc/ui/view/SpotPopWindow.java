/*
 * Shows a spot card in a full-width, focusable popup built from a SpotDetails: an image loaded
 * with Glide, plus the name and content text. Tapping the card dismisses the popup and starts
 * SpotDetailsActivity with the whole object. The xiepai and daikan buttons dismiss it and pass a
 * type to the listener, which is read at click time and so can be set after construction.
 */
package com.cd.fatsc.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cd.fatsc.R;
import com.cd.fatsc.network.bean.SpotDetails;
import com.cd.fatsc.ui.activity.SpotDetailsActivity;

/**
 * 景区卡片弹窗：图片、名称、简介；点卡片打开景区详情（extra "data"），
 * “协拍”回调 add(1)，“代看”回调 add(2)。
 * 内部持有一个 PopupWindow，只对外提供调用方用到的 showAtLocation(View, ...) 与 setOnDismissListener
 * （直接继承时，findViewById(...) 作参数会与 PopupWindow 的 showAtLocation(IBinder, ...) 产生歧义）。
 */
public class SpotPopWindow {

    private PopupWindow popupWindow;
    /**
     * Must be set through setOnSpotListener before either action button is tapped.
     */
    private OnSpotListener mListener;

    public SpotPopWindow(Context context, SpotDetails spotDetails) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_spot, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        ImageView imageView = view.findViewById(R.id.image);
        // If the image fails to load, image_default is shown instead.
        Glide.with(context).load(spotDetails.getImage())
                .apply(new RequestOptions().error(R.mipmap.image_default)).into(imageView);
        ((TextView) view.findViewById(R.id.tv_name)).setText(spotDetails.getName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(spotDetails.getContent());

        view.findViewById(R.id.ll_spot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(context, SpotDetailsActivity.class);
                // The SpotDetails object itself is the extra, so it must be Parcelable or
                // Serializable for this putExtra overload to apply.
                intent.putExtra("data", spotDetails);
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_xiepai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, so it is already gone when the
                // listener runs.
                popupWindow.dismiss();
                mListener.add(1);
            }
        });
        view.findViewById(R.id.tv_daikan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // 2 tells the listener the daikan button was tapped, and 1 above stands for
                // xiepai.
                mListener.add(2);
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void setOnSpotListener(OnSpotListener listener) {
        mListener = listener;
    }

    public interface OnSpotListener {
        /**
         * @param type 1 协拍，2 代看
         */
        void add(int type);
    }
}
