/*
 * Maps a pinyin string to its section label in the city index.
 */
package com.cd.fatsc.utils;

import android.text.TextUtils;

/**
 * 城市列表的拼音首字母分组。
 */
public class PinyinUtils {

    /**
     * 拼音的大写首字母，例如 "chengdu" 得 "C"。定位行的拼音是 "0"，得 "定位"；
     * 空串或不以字母开头的得 "#"。
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = pinyin.charAt(0);
        // The letter test runs first. Any other start, such as "1abc" or "0abc", falls through to
        // "#" unless the whole string is exactly "0".
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if ("0".equals(pinyin)) {
            return "定位";
        }
        return "#";
    }
}
