/*
 * Holds a page of ListBean entries with a separate int count, so count can differ from
 * list.size(). Each entry has an id, headimg, nickname, and int sex and age, all read-only.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class MyQunYanData {
    private List<ListBean> list;
    private int count;

    public List<ListBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public static class ListBean {
        private int id;
        private String headimg;
        private String nickname;
        private int sex;
        /**
         * age is an int, so an absent value reads as 0 rather than null.
         */
        private int age;

        public int getId() {
            return id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }
    }
}
