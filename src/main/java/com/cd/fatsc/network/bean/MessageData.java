/*
 * Wraps a list of ListBean messages, each only a title and a create_time string; the list itself
 * is null when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class MessageData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
