/*
 * Read-only user record: id, nickname, headimg, birthday, member level as an int and a name,
 * auth_status, and balance_money as a string. It also carries images, images_path and videos as
 * separate string lists.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class UserBean {
    private int id;
    private String nickname;
    private String headimg;
    private String birthday;
    private int member_level;
    private String member_level_name;
    private int auth_status;
    /**
     * balance_money is text, so no parsing or rounding happens here.
     */
    private String balance_money;
    /**
     * images and images_path are independent lists; nothing here keeps them the same length, and
     * each is null when absent.
     */
    private List<String> images;
    private List<String> images_path;
    private List<String> videos;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getMember_level() {
        return member_level;
    }

    public String getMember_level_name() {
        return member_level_name;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getImages_path() {
        return images_path;
    }

    public List<String> getVideos() {
        return videos;
    }
}
