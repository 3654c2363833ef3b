/*
 * Wraps a list of NewPersonBean records, read-only and null when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class NewPersonData {
    private List<NewPersonBean> list;

    public List<NewPersonBean> getList() {
        return list;
    }
}
