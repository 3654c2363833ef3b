// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer_ui) StandardVideoController.
package com.cd.dkplayer_ui;

import android.content.Context;

import com.cd.dkplayer.controller.BaseVideoController;

/**
 * The standard controller. Orientation following (rotating to full screen with the device) is a
 * setting only: the stand-in player has no full-screen mode.
 */
public class StandardVideoController extends BaseVideoController {

    private boolean mEnableOrientation;

    public StandardVideoController(Context context) {
        super(context);
    }

    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }
}
