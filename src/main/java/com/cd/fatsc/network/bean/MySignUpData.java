/*
 * Wraps a list of ListBean sign-up rows, each with apply_id, image, title, call_actor,
 * create_time, money, and a status given both as an int code and as status_str text.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class MySignUpData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row; money is a string, so amounts are not parsed or rounded here, and apply_id reads 0
     * when absent.
     */
    public static class ListBean {
        private int apply_id;
        private String image;
        private String title;
        private String call_actor;
        private String create_time;
        private String status_str;
        private String money;
        private int status;

        public int getApply_id() {
            return apply_id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getCall_actor() {
            return call_actor;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
