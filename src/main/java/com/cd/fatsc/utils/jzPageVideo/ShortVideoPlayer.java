/*
 * Frame layout that stacks a looping video view under a white title label, and records in one
 * static field which instance last started playing. setUp releases this instance's video before
 * giving it a new address and title. startVideo releases the previously started instance's video
 * before starting its own, and releaseAllVideos releases that one and clears the field.
 */
package com.cd.fatsc.utils.jzPageVideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cd.dkplayer.player.VideoView;

/**
 * 竖屏短视频播放器：一个播放画面加左上角标题。同一时间只播放一个，开始新的会释放正在播放的。
 */
public class ShortVideoPlayer extends FrameLayout {

    /**
     * Shared by all instances and cleared only by releaseAllVideos.
     */
    private static ShortVideoPlayer sCurrentPlayer;

    private VideoView videoView;
    private TextView titleTv;

    public ShortVideoPlayer(Context context) {
        this(context, null);
    }

    public ShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView<>(context);
        videoView.setLooping(true);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setPadding(24, 24, 24, 24);
        // Added after the video view, so the title is drawn on top of it, in the top-start corner.
        addView(titleTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /**
     * @param screen 屏幕模式，0 为普通（本播放器只有这一种）
     */
    public void setUp(String url, String title, int screen) {
        videoView.release();
        videoView.setUrl(url);
        titleTv.setText(title);
    }

    public void startVideo() {
        // Restarting the same instance does not release it first.
        if (sCurrentPlayer != null && sCurrentPlayer != this) {
            sCurrentPlayer.videoView.release();
        }
        sCurrentPlayer = this;
        videoView.start();
    }

    /**
     * 释放正在播放的视频
     */
    public static void releaseAllVideos() {
        if (sCurrentPlayer != null) {
            sCurrentPlayer.videoView.release();
            sCurrentPlayer = null;
        }
    }
}
