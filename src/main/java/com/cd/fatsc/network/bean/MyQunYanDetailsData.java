/*
 * Read-only detail record: headimg and nickname strings, int sex and status codes, and an
 * images_path list of strings that is null, not empty, when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class MyQunYanDetailsData {
    private String headimg;
    private String nickname;
    private int sex;
    private List<String> images_path;
    private int status;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public List<String> getImages_path() {
        return images_path;
    }

    public int getStatus() {
        return status;
    }
}
