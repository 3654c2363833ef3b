/*
 * Holds two strings, alipay and wechat, read-only and null when absent.
 */
package com.cd.fatsc.network.bean;

public class PayData {
    private String alipay;
    private String wechat;

    public String getAlipay() {
        return alipay;
    }

    public String getWechat() {
        return wechat;
    }
}
