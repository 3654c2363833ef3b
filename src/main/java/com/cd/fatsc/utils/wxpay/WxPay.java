/*
 * Turns a JSON string of payment fields from the server into a PayReq, registers the app ID with
 * the WeChat SDK and sends the request. All seven keys must be present: JsonObject.get returns
 * null for a missing key, so pay throws before anything is sent.
 */
package com.cd.fatsc.utils.wxpay;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把服务端返回的 wechat 参数（JSON：appid、partnerid、prepayid、package、noncestr、
 * timestamp、sign）填进 PayReq 交给微信；未安装微信时不会发生支付
 */
public class WxPay {
    private Activity activity;
    private String wechat;

    public WxPay(Activity activity, String wechat) {
        this.activity = activity;
        this.wechat = wechat;
    }

    public void pay() {
        JsonObject json = JsonParser.parseString(wechat).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = json.get("appid").getAsString();
        req.partnerId = json.get("partnerid").getAsString();
        req.prepayId = json.get("prepayid").getAsString();
        req.packageValue = json.get("package").getAsString();
        req.nonceStr = json.get("noncestr").getAsString();
        req.timeStamp = json.get("timestamp").getAsString();
        req.sign = json.get("sign").getAsString();
        // The SDK handle is built with the appid taken from the JSON itself, and registered before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
