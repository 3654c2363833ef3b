// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer_ui) TitleView component.
package com.cd.dkplayer_ui.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cd.dkplayer.controller.IControlComponent;

/** Title bar component: empty here (no title is ever set); shown only while a video is loaded. */
public class TitleView extends FrameLayout implements IControlComponent {

    public TitleView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState > 0 ? VISIBLE : GONE);
    }
}
