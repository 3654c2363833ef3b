// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer): the render-view factory type.
package com.cd.dkplayer.render;

import android.content.Context;
import android.view.View;

/**
 * Makes the view a VideoView puts beneath its controller when playback starts. The stand-in
 * player decodes nothing, so the view only stands where the picture would be.
 */
public abstract class RenderViewFactory {

    public abstract View createRenderView(Context context);
}
