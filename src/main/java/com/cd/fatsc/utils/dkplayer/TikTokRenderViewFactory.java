/*
 * A render-view factory whose createRenderView returns a new plain View with a black background;
 * create() is a static shortcut for a new factory.
 */
package com.cd.fatsc.utils.dkplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cd.dkplayer.render.RenderViewFactory;

/**
 * 抖音式全屏画面的渲染视图工厂：画面铺满整个条目，底色为黑。
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public View createRenderView(Context context) {
        // Each call creates a fresh view, so separate players never share one.
        View renderView = new View(context);
        renderView.setBackgroundColor(Color.BLACK);
        return renderView;
    }
}
