// Small stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android) PayTask: a billing stand-in that never pays.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * No payment can be made through this stand-in: every pay() answers that the user cancelled
 * (resultStatus 6001). "9000" (paid) is never returned.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
