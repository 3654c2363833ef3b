package com.cd.fatsc.network.bean;

public class PayWayBean {
    private String name;
    private String icon;
    private boolean check;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isCheck() {
        return check;
    }
}
