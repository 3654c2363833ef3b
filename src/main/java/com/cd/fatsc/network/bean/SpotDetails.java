/*
 * Serializable read-only record of a spot_id, name, image and content, so it can be serialized
 * whole; spot_id reads 0 when absent.
 */
package com.cd.fatsc.network.bean;

import java.io.Serializable;

public class SpotDetails implements Serializable {
    private int spot_id;
    private String name;
    private String image;
    private String content;

    public int getSpot_id() {
        return spot_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
