/*
 * Read-only update record: int version, a version_code string, an apk_url string and an int
 * is_force flag, each reading 0 or null when absent.
 */
package com.cd.fatsc.network.bean;

public class UpdateData {
    private int version;
    private String version_code;
    private String apk_url;
    private int is_force;

    public int getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getApk_url() {
        return apk_url;
    }

    public int getIs_force() {
        return is_force;
    }
}
