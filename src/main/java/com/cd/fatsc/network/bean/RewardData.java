/*
 * Wraps a list of ListBean entries, each only a content string and a create_time string; times are
 * kept as text and never parsed.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class RewardData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
