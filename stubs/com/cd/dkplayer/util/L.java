// Small stand-in for the app maker's DKPlayer fork module (com.cd.dkplayer) log helper.
package com.cd.dkplayer.util;

import android.util.Log;

public class L {

    private static final String TAG = "DKPlayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
