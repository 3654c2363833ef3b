/*
 * Wraps the app-private "fatsc" preferences file and stores the user as Gson JSON under the key
 * "user". Each getInstance call creates a new wrapper, but the platform returns the same
 * SharedPreferences object for the same file name.
 */
package com.cd.fatsc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cd.fatsc.network.bean.UserBean;
import com.google.gson.Gson;

/**
 * 本地存储：token、协议状态和当前用户
 */
public class SharedPreferencesHelp {
    private final SharedPreferences preferences;

    private SharedPreferencesHelp(Context context) {
        // The application context keeps the wrapper from holding on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences("fatsc", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelp getInstance(Context context) {
        return new SharedPreferencesHelp(context);
    }

    public String getString(String key) {
        // A missing key reads as "".
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; readers see the new value in memory at once.
        preferences.edit().putString(key, value).apply();
    }

    public void putUser(UserBean user) {
        putString("user", new Gson().toJson(user));
    }

    /**
     * 未保存用户时返回空用户，不返回 null
     */
    public UserBean getUser() {
        // With nothing stored, getString returns "" and Gson returns null for it, which is then
        // replaced by a new UserBean.
        UserBean user = new Gson().fromJson(getString("user"), UserBean.class);
        return user == null ? new UserBean() : user;
    }
}
