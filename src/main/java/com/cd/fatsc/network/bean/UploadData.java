/*
 * Holds three read-only path strings, pic_path, fullpath and path, each null when absent.
 */
package com.cd.fatsc.network.bean;

public class UploadData {
    private String pic_path;
    private String fullpath;
    private String path;

    public String getPic_path() {
        return pic_path;
    }

    public String getFullpath() {
        return fullpath;
    }

    public String getPath() {
        return path;
    }
}
