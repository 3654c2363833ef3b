/*
 * Holds two read-only strings, code and key, null when absent.
 */
package com.cd.fatsc.network.bean;

public class SmsData {
    private String code;
    private String key;

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
