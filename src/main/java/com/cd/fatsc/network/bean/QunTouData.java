/*
 * Wraps a list of ListBean entries, each an int member_id with nickname and headimg strings; all
 * read-only, with member_id 0 and strings null when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class QunTouData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int member_id;
        private String nickname;
        private String headimg;

        public int getMember_id() {
            return member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
