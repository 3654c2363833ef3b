/*
 * Read-only holder of three adv strings: image, type and link. adv_type is kept as a string, not a
 * number.
 */
package com.cd.fatsc.network.bean;

public class BannerBean {
    private String adv_image;
    private String adv_type;
    private String adv_link;

    public String getAdv_image() {
        return adv_image;
    }

    public String getAdv_type() {
        return adv_type;
    }

    public String getAdv_link() {
        return adv_link;
    }
}
