// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer) VideoView: keeps player state, decodes nothing.
package com.cd.dkplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cd.dkplayer.controller.BaseVideoController;
import com.cd.dkplayer.render.RenderViewFactory;

/**
 * Player view with its play state machine and no decoder. start() with a url goes
 * IDLE -> PREPARING -> PLAYING at once (synchronously); without a url it goes to ERROR.
 * pause() turns PLAYING into PAUSED, resume() (or start()) PAUSED into PLAYING, release() any
 * state back to IDLE. Every change is reported to the OnStateChangeListener and the controller's
 * components. P is the player type of the real module; the stand-in has none.
 */
public class VideoView<P> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    public static final int PLAYER_NORMAL = 10;

    private String mUrl;
    private boolean mLooping;
    private RenderViewFactory mRenderViewFactory;
    private View mRenderView;
    private BaseVideoController mVideoController;
    private OnStateChangeListener mOnStateChangeListener;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            if (videoController.getParent() != null) {
                ((ViewGroup) videoController.getParent()).removeView(videoController);
            }
            addView(videoController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR) {
            return;
        }
        if (mUrl == null || mUrl.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        addRenderView();
        setPlayState(STATE_PREPARING);
        // A listener may have paused or released the player on PREPARING.
        if (mCurrentPlayState == STATE_PREPARING) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mRenderView != null) {
            removeView(mRenderView);
            mRenderView = null;
        }
        setPlayState(STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    private void addRenderView() {
        if (mRenderView != null) {
            removeView(mRenderView);
        }
        if (mRenderViewFactory != null) {
            mRenderView = mRenderViewFactory.createRenderView(getContext());
        } else {
            mRenderView = new View(getContext());
            mRenderView.setBackgroundColor(Color.BLACK);
        }
        addView(mRenderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mOnStateChangeListener != null) {
            mOnStateChangeListener.onPlayStateChanged(playState);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }
}
