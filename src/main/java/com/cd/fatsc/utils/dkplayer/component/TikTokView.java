/*
 * A FrameLayout overlay that the player uses as a control component. It hides its iv_thumb cover
 * while the state is playing or paused and shows it in any other state. fullscreen toggles the
 * Activity between landscape with the fullscreen flag set and portrait with the flag cleared.
 */
package com.cd.fatsc.utils.dkplayer.component;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cd.dkplayer.controller.IControlComponent;
import com.cd.dkplayer.player.VideoView;
import com.cd.fatsc.R;

/**
 * 推荐流视频条目的覆盖层（封面、标题、作者、点赞评论分享等由布局放在其中）。
 * 作为播放器的私有控制组件：开始播放后隐藏封面，停止后重新显示。
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private View thumb;

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so the cover is looked up here rather than
        // in the constructors.
        thumb = findViewById(R.id.iv_thumb);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // A paused video keeps the cover hidden so the current frame stays visible; every other
        // state shows the cover again.
        if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED) {
            thumb.setVisibility(GONE);
        } else {
            thumb.setVisibility(VISIBLE);
        }
    }

    /**
     * 切换全屏：竖屏时转为横屏并隐藏状态栏，横屏时恢复竖屏
     */
    public void fullscreen(Activity activity) {
        // Only an exact LANDSCAPE request counts as landscape; any other requested orientation,
        // such as unspecified, is treated as portrait and switches to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
