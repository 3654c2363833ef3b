/*
 * Formats timestamps given in Unix seconds as local dates.
 */
package com.cd.fatsc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。
 */
public class TimeUtils {

    /**
     * 秒级时间戳转日期，例如 0 得 "1970-01-01"（按本机时区）。
     */
    public static String timeToDay(int seconds) {
        // The long literal widens before the multiply; in int arithmetic, 1,700,000,000 × 1000
        // would overflow.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
