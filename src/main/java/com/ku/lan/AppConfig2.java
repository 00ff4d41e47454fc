/*
 * Page addresses derived from the current server host. apply switches ServerUrls to a new host
 * when it differs, then recomputes every field from ServerUrls. Each paired name (domain/DOMAIN,
 * defaultUrl/DEFAULT_URL, feedbackUrl/FEEDBACK_URL) is assigned in one statement, so the pair
 * always holds the same value.
 */
package com.ku.lan;

import com.js.movie.ServerUrls;

/**
 * 描述: 服务器相关页面地址，由 ServerUrls 的主机名拼出
 */
public class AppConfig2 {

    // 生效的服务器主机名，apply 时交给 ServerUrls
    public static String config = ServerUrls.host;

    public static String domain;
    public static String defaultUrl;
    public static String feedbackUrl;
    public static String disclaimerUrl;
    public static String shareUrl;
    public static String ACTIVITY_URL;
    public static String PLAY_URL;
    public static String SEARCH_MORE_URL;
    // 同一地址的另一个名字
    public static String DOMAIN;
    public static String DEFAULT_URL;
    public static String FEEDBACK_URL;

    static {
        // Runs when the class is first used. config equals ServerUrls.host at that point, so no
        // host switch happens and the fields are just filled in.
        apply(config);
    }

    public static void apply(String host) {
        // A null host, or one equal to the current host, skips setHost and only refreshes the
        // fields.
        if (host != null && !host.equals(ServerUrls.host)) {
            ServerUrls.setHost(host);
        }
        config = ServerUrls.host;
        domain = DOMAIN = ServerUrls.host;
        defaultUrl = DEFAULT_URL = ServerUrls.indexPageUrl;
        feedbackUrl = FEEDBACK_URL = ServerUrls.needPagelUrl;
        disclaimerUrl = ServerUrls.disclaimerUrl;
        PLAY_URL = ServerUrls.playPageUrl;
        // These three addresses are built from the host with a pages. prefix instead of being read
        // from ServerUrls.
        shareUrl = "http://pages." + ServerUrls.host + "/share/index.html";
        ACTIVITY_URL = "http://pages." + ServerUrls.host + "/activity/index.html";
        SEARCH_MORE_URL = "http://pages." + ServerUrls.host + "/search/more.html";
    }
}
