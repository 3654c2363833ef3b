/*
 * Carries one string, out_trade_no, exposed read-only; it is null when unset.
 */
package com.cd.fatsc.network.bean;

public class CreateOrderData {
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
