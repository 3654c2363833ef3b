/*
 * Read-only name, icon and code strings, plus a check flag that is the only mutable field; it
 * starts false and changes through setCheck.
 */
package com.cd.fatsc.network.bean;

public class PayWayBean {
    private String name;
    private String icon;
    private boolean check;
    /**
     * 支付/提现方式代码，作为 pay_type / transfer_type 发送，如 "alipay"、"wechat"
     */
    private String code;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCode() {
        return code;
    }
}
