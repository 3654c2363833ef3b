/*
 * Holds app-wide mutable settings (server base URL, login token, current city) and page URLs
 * derived from the base URL.
 */
package com.cd.fatsc.utils;

/**
 * 全局常量与登录状态
 */
public class Constant {
    /**
     * 后台地址（设置项）：指向本机，测试和启动命令在此运行 stubs/fakeserver 的替代后台
     */
    public static String BASE_URL = "http://127.0.0.1:8090/";

    /**
     * 登录 token，未登录时为空串
     */
    public static String token = "";

    /**
     * 当前定位城市
     */
    public static String city = "";

    public static final String WX_APP_ID = "wx_app_id";

    /**
     * These URLs are computed once, when the class initialises, so a later change to BASE_URL does
     * not update them.
     */
    public static String user_xieyi = BASE_URL + "h5/agreement?type=user";
    public static String yinsi_zhengce = BASE_URL + "h5/agreement?type=privacy";
    /**
     * The caller appends the id; appending 15 gives a URL ending in "h5/news?id=15".
     */
    public static String share_news_url = BASE_URL + "h5/news?id=";
    public static String share_vote_url = BASE_URL + "h5/vote?id=";
}
