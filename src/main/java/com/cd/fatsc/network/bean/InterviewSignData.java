/*
 * Wraps a list of ListBean rows, each with an apply_id, text for image, title, address and times,
 * and both a numeric status and a display status_str.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class InterviewSignData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row; start_time and end_time are plain strings, so no date parsing happens here, and
     * status pairs an int code with the ready-made status_str text.
     */
    public static class ListBean {
        private int apply_id;
        private String image;
        private String title;
        private String address;
        private String start_time;
        private String end_time;
        private String status_str;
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

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus_str() {
            return status_str;
        }

        public int getStatus() {
            return status;
        }
    }
}
