/*
 * Runs the Alipay SDK's blocking PayTask.pay on a new thread and sends the raw result string to
 * the caller's Handler as a Message whose what is SDK_PAY_FLAG. The handler decides what to do
 * with it, for example by parsing it with PayResult.
 */
package com.cd.fatsc.utils.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在子线程调起支付，结果字符串以 what = 1001 发回给 handler
 */
public class Alipay {
    public static final int SDK_PAY_FLAG = 1001;

    private Activity activity;
    private String orderInfo;
    private Handler handler;

    /**
     * @param orderInfo 服务端返回的订单信息（PayData.getAlipay()）
     */
    public Alipay(Activity activity, String orderInfo, Handler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    public void pay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // pay blocks until the payment UI returns, which is why it runs off the main
                // thread.
                String result = payTask.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The message is handled on the handler's own looper thread.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
