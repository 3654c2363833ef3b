// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer_ui) VodControlView component.
package com.cd.dkplayer_ui.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cd.dkplayer.controller.IControlComponent;

/** On-demand control bar component: empty here; shown only while a video is loaded. */
public class VodControlView extends FrameLayout implements IControlComponent {

    public VodControlView(Context context) {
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
