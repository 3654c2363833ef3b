/*
 * Holds a list of video entries as read from a response: VideoData wraps the list, and each
 * ListBean carries one video's ids, media URLs, author, place and counters. Fields are read
 * through getters. Only the two parise fields have setters, so screens can change them in place
 * without reloading the entry.
 */
package com.cd.fatsc.network.bean;

import java.io.Serializable;
import java.util.List;

public class VideoData {
    /**
     * If parsed with Gson, this stays null when the JSON lacks a "list" key, so callers should
     * check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a whole entry can be put in an Intent or Bundle extra. Under Gson's default
     * mapping the snake_case field names act as JSON keys, so renaming a field stops that value
     * from being filled.
     */
    public static class ListBean implements Serializable {
        private int video_id;
        private int member_id;
        private int spot_id;
        private int show_mode;
        private String title;
        private String nickname;
        private String headimg;
        private String video_url;
        private String video_cover;
        private List<String> thumb;
        private String location;
        private String spot_name;
        /**
         * Latitude and longitude are kept as strings and must be parsed before any numeric use; a
         * blank value would make Double.parseDouble throw.
         */
        private String lat;
        private String lng;
        private int parise_num;
        private int is_parise;
        private int comment_num;
        private int share_num;
        private String share_url;
        private int view_num;
        private int cart_num;
        private int order_num;

        public int getVideo_id() {
            return video_id;
        }

        public int getMember_id() {
            return member_id;
        }

        public int getSpot_id() {
            return spot_id;
        }

        public int getShow_mode() {
            return show_mode;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        /**
         * Returns the stored list itself, so changes made by the caller also change this entry.
         */
        public List<String> getThumb() {
            return thumb;
        }

        public String getLocation() {
            return location;
        }

        public String getSpot_name() {
            return spot_name;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getParise_num() {
            return parise_num;
        }

        public void setParise_num(int parise_num) {
            this.parise_num = parise_num;
        }

        public int getIs_parise() {
            return is_parise;
        }

        public void setIs_parise(int is_parise) {
            this.is_parise = is_parise;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getShare_num() {
            return share_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getView_num() {
            return view_num;
        }

        public int getCart_num() {
            return cart_num;
        }

        public int getOrder_num() {
            return order_num;
        }
    }
}
