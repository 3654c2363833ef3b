/*
 * Read-only detail of one sign-up: headimg, nickname, desc, int vote_num and sex, and a url list
 * of strings that is null rather than empty when absent.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class SignUpDetailsData {
    private String headimg;
    private String nickname;
    private int vote_num;
    private List<String> url;
    private int sex;
    private String desc;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVote_num() {
        return vote_num;
    }

    public List<String> getUrl() {
        return url;
    }

    public int getSex() {
        return sex;
    }

    public String getDesc() {
        return desc;
    }
}
