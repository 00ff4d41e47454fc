/*
 * Holds the server addresses as mutable static strings. Most of them are built from a single host
 * value, once at class load and again in setHost. portraitApiUrl and blankPageUrl do not depend on
 * host and never change. Callers read the fields directly, so after setHost they see the new
 * addresses from that point on.
 */
package com.js.movie;

import android.text.TextUtils;

import com.js.movie.manager.ServerManager;

/**
 * 描述: 所有服务器地址
 */
public class ServerUrls {

    /**
     * Default host with port; every host-based URL below is concatenated from this value when the
     * class loads.
     */
    public static String host = "mediagate.example:82";
    public static String backupHost = "mediaspare.example:82";
    public static String blankPageUrl = "about:blank";
    //应用画像
    public static String portraitApiUrl = "http://api.promocenter.example:82/portrait";

    //配置服务
    public static String cfgUrl = "http://cfg." + host + "/";
    public static String aadoldUrl = "http://aadold." + host + "/";
    //广告相关服务
    public static String aadUrl = "http://aad." + host + "/";
    public static String apiUrl = "http://api." + host + "/";
    public static String tgUrl = "http://tg." + host + "/";
    //直播相关
    public static String liveUrl = "http://live." + host + "/";
    //资讯相关
    public static String anewsUrl = "http://anews." + host + "/";
    //应用相关
    public static String appUrl = "http://app." + host + "/";
    //页面相关
    public static String needPagelUrl = "http://pages." + host + "/userback/needPagel.html";
    public static String indexPageUrl = "http://pages." + host + "/userback/index.html";
    public static String disclaimerUrl = "http://pages." + host + "/userback/disclaimer.html";
    public static String playPageUrl = "http://pages." + host + "/online/play.html";

    public static void setHost(String newHost) {
        if (TextUtils.isEmpty(newHost)) return;
        host = newHost;
        // ServerManager is notified before the derived URLs are rebuilt, so during that callback
        // host is already new while cfgUrl, apiUrl and the others still hold the old host.
        ServerManager.getInstance().onHostChanged();
        cfgUrl = "http://cfg." + host + "/";
        aadoldUrl = "http://aadold." + host + "/";
        aadUrl = "http://aad." + host + "/";

        apiUrl = "http://api." + host + "/";
        tgUrl = "http://tg." + host + "/";
        liveUrl = "http://live." + host + "/";
        anewsUrl = "http://anews." + host + "/";
        appUrl = "http://app." + host + "/";
        needPagelUrl = "http://pages." + host + "/userback/needPagel.html";
        indexPageUrl = "http://pages." + host + "/userback/index.html";
        disclaimerUrl = "http://pages." + host + "/userback/disclaimer.html";
        playPageUrl = "http://pages." + host + "/online/play.html";
    }
}
