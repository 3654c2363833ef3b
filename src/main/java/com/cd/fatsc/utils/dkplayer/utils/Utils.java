/*
 * Holds a static helper that detaches a view from the ViewGroup currently holding it, since
 * Android refuses to add a view that still has a parent.
 */
package com.cd.fatsc.utils.dkplayer.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {

    /**
     * 把 View 从它的父布局中移除（没有父布局时什么也不做）
     */
    public static void removeViewFormParent(View v) {
        ViewParent parent = v.getParent();
        // Parents that are not ViewGroups, such as a window's root, are left alone.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
