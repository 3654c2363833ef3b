/*
 * Holds a list of ListBean comments with a separate int count, so count need not equal
 * list.size(). All fields are read-only.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class ServiceCommentData {
    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    /**
     * One comment; score is an int that reads 0 when absent, while create_time and
     * member_level_name are text.
     */
    public static class ListBean {
        private String headimg;
        private String nickname;
        private String content;
        private String create_time;
        private int score;
        private String member_level_name;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getScore() {
            return score;
        }

        public String getMember_level_name() {
            return member_level_name;
        }
    }
}
