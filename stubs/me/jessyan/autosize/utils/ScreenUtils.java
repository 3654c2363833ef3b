// Small stand-in for JessYan's AndroidAutoSize (me.jessyan:autosize) ScreenUtils.
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /** Height in px of the system status bar, from the platform's status_bar_height dimen; 0 if absent. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
