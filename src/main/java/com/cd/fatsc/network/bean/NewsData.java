/*
 * Wraps a list of ListBean news rows. Each row carries an id, an int show_mode, a thumb list,
 * title and modify_time, show and transmit counts, and web_url, video_url and video_cover strings.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class NewsData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row; nothing here ties show_mode to which of thumb, web_url or video_url is filled, so
     * each may be null regardless of mode.
     */
    public static class ListBean {
        private int id;
        private int show_mode;
        private List<String> thumb;
        private String title;
        private String modify_time;
        private int show_num;
        private int transmit_num;
        private String web_url;
        private String video_url;
        private String video_cover;

        public int getId() {
            return id;
        }

        public int getShow_mode() {
            return show_mode;
        }

        public List<String> getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getModify_time() {
            return modify_time;
        }

        public int getShow_num() {
            return show_num;
        }

        public int getTransmit_num() {
            return transmit_num;
        }

        public String getWeb_url() {
            return web_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }
    }
}
