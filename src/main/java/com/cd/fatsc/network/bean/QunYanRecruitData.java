/*
 * Wraps a list of ListBean entries, each an int apply_id with headimg and nickname strings; all
 * read-only, and the list is null rather than empty when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class QunYanRecruitData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int apply_id;
        private String headimg;
        private String nickname;

        public int getApply_id() {
            return apply_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
