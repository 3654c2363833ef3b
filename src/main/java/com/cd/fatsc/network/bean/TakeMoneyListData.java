/*
 * Wraps a list of ListBean rows, each holding four display strings: transfer_type_name,
 * apply_time, apply_money and status_name. Money and time are kept as text; all fields are
 * read-only and null when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class TakeMoneyListData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String transfer_type_name;
        private String apply_time;
        private String apply_money;
        private String status_name;

        public String getTransfer_type_name() {
            return transfer_type_name;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getApply_money() {
            return apply_money;
        }

        public String getStatus_name() {
            return status_name;
        }
    }
}
