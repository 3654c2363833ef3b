// Small stand-in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload) VodInfo.
package com.alibaba.sdk.android.vod.upload.model;

/** Title and description of a video to upload. */
public class VodInfo {

    private String title;
    private String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
