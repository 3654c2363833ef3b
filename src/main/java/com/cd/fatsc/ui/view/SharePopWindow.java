/*
 * Shows a share sheet with friend, moments and cancel buttons, where the first two call share with
 * the matching WeChat scene. share creates a WeChat API object on each tap and stops with a toast
 * if WeChat is not installed. Otherwise it sends a web-page message whose title also serves as its
 * description, then dismisses the popup. No WeChat app registration happens in this class.
 */
package com.cd.fatsc.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cd.fatsc.R;
import com.cd.fatsc.utils.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享弹窗：把链接和标题以网页消息分享到微信好友或朋友圈（微信 App ID 与 MainActivity 注册的相同）。
 * 内部持有一个 PopupWindow，只对外提供调用方用到的 showAtLocation(View, ...) 与 setOnDismissListener
 * （直接继承时，findViewById(...) 作参数会与 PopupWindow 的 showAtLocation(IBinder, ...) 产生歧义）。
 */
public class SharePopWindow {

    private PopupWindow popupWindow;
    /**
     * Kept for the toast and for creating the WeChat API after the constructor returns.
     */
    private Context context;
    private String url;
    private String title;

    public SharePopWindow(Context context, String url, String title) {
        this.context = context;
        this.url = url;
        this.title = title;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        view.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneSession);
            }
        });
        view.findViewById(R.id.tv_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    private void share(int scene) {
        // A new API instance is created on every share. The true argument asks the SDK to check
        // the app signature.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, true);
        // When WeChat is missing, the popup stays open after the toast.
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        // The same text serves as both title and description.
        msg.description = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" plus the current milliseconds, so two shares within the
        // same millisecond would share a tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        iwxapi.sendReq(req);
        // The popup is dismissed after sending, whatever sendReq returns.
        popupWindow.dismiss();
    }
}
