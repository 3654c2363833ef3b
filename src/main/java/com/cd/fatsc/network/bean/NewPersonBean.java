/*
 * Read-only record of an auth_id, headimg, auth_card_name, desc and an image list of strings;
 * unset fields read as 0 or null.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class NewPersonBean {
    private int auth_id;
    private String headimg;
    private String auth_card_name;
    private String desc;
    private List<String> image;

    public int getAuth_id() {
        return auth_id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getAuth_card_name() {
        return auth_card_name;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImage() {
        return image;
    }
}
