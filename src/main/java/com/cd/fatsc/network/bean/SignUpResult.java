/*
 * Holds an int is_pay flag and an out_trade_no string; is_pay reads 0 when absent.
 */
package com.cd.fatsc.network.bean;

public class SignUpResult {
    private int is_pay;
    private String out_trade_no;

    public int getIs_pay() {
        return is_pay;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
