/*
 * Small text checks for web addresses: blank detection, an http or https prefix test, a full
 * pattern match, and adding a scheme to bare addresses.
 */
package com.meltavik.look.utils;

import android.util.Patterns;

/**
 * 网址判断与补全
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isHttpUrl(String s) {
        return !isEmpty(s) && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isValidUrl(String s) {
        return isHttpUrl(s) && Patterns.WEB_URL.matcher(s).matches();
    }

    /**
     * 去掉首尾空白，没有协议的补上 http://
     */
    public static String normalizeUrl(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (!isEmpty(s) && !s.contains("://")) {
            s = "http://" + s;
        }
        return s;
    }
}
