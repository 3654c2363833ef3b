/*
 * Wraps a list of OrderDetails from the same package, read-only and null when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class MyOrderData {
    private List<OrderDetails> list;

    public List<OrderDetails> getList() {
        return list;
    }
}
