/*
 * Detects repeated clicks by remembering the last clicked view id and time in static state shared
 * by every caller. Two thresholds are offered: 500 ms and 1000 ms.
 */
package com.ku.lan.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 描述: 防止重复点击
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500L;
    private static final long MIN_DOUBLE_CLICK_INTERVAL = 1000L;
    private static long lastClickTime;
    private static int lastViewId;

    /** 同一个控件在短时间内再次点击时返回 true */
    public static boolean isFastClick(View view) {
        return isRepeat(view, MIN_CLICK_INTERVAL);
    }

    public static boolean isFastDoubleClick(View view) {
        return isRepeat(view, MIN_DOUBLE_CLICK_INTERVAL);
    }

    private static synchronized boolean isRepeat(View view, long interval) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot affect the interval.
        long now = SystemClock.elapsedRealtime();
        int id = view == null ? 0 : view.getId();
        // A click counts as a repeat only when the same view id is clicked within the interval.
        // For example, clicks at 1000 and 1300 ms on one view give true for the 500 ms check,
        // while a different view gives false. Time and id are updated even on a repeat, so steady
        // rapid tapping stays blocked.
        boolean repeat = id == lastViewId && now - lastClickTime < interval;
        lastClickTime = now;
        lastViewId = id;
        return repeat;
    }
}
