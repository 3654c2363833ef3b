/*
 * Wraps a list of ListBean entries, each only a title and an image string; all read-only and null
 * when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class VRData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
