/*
 * Read-only detail of one item: title, web_url, intro, a thumb list, and int comment_num and
 * parise_num counts.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class NewsDetails {
    private String title;
    private int comment_num;
    private int parise_num;
    /**
     * is_parise is an int flag, not a boolean, so callers compare it against a number; it reads 0
     * when absent.
     */
    private int is_parise;
    private String web_url;
    private String intro;
    private List<String> thumb;

    public String getTitle() {
        return title;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getParise_num() {
        return parise_num;
    }

    public int getIs_parise() {
        return is_parise;
    }

    public String getWeb_url() {
        return web_url;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getThumb() {
        return thumb;
    }
}
