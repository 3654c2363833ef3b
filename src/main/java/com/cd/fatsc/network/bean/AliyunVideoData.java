/*
 * Read-only holder for three strings: upload auth, upload address and video id. With no setters,
 * the fields stay null unless they are filled reflectively.
 */
package com.cd.fatsc.network.bean;

public class AliyunVideoData {
    private String uploadAuth;
    private String uploadAddress;
    private String videoId;

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getVideoId() {
        return videoId;
    }
}
