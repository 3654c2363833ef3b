/*
 * Read-only holder of an image list plus intro, username and phone strings; phone is a string, so
 * leading zeros or symbols are kept as given.
 */
package com.cd.fatsc.network.bean;

import java.util.List;

public class HomePageData {
    private List<String> images;
    private String intro;
    private String username;
    private String phone;

    public List<String> getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }
}
