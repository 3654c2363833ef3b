// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer): the control-component interface.
package com.cd.dkplayer.controller;

import android.view.View;

/**
 * A piece of player UI added to a controller. It is told every play state change of the
 * VideoView the controller is set on (VideoView.STATE_* values).
 */
public interface IControlComponent {

    /** The component's view; the controller adds it to itself unless the component is private. */
    View getView();

    void onPlayStateChanged(int playState);
}
