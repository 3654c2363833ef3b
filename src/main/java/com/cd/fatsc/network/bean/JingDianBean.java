/*
 * Read-only record of a spot_id with its name and address; spot_id reads 0 when absent.
 */
package com.cd.fatsc.network.bean;

public class JingDianBean {
    private int spot_id;
    private String name;
    private String address;

    public int getSpot_id() {
        return spot_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
