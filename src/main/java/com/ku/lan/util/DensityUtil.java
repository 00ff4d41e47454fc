/*
 * Converts dp to pixels and reports screen size, plus a timestamp in seconds and forwarders to
 * AppUtils for channel and device id. The variants without a Context use the application context.
 */
package com.ku.lan.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ku.lan.AppContext;

/**
 * 描述: 尺寸换算、屏幕信息、设备标识
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 +
        // 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(AppContext.getInstance());
    }

    /** 屏幕宽度（像素）：列表卡片按它定宽，封面按 16:9 定高 */
    public static float getScreenScale() {
        // Returns the screen width in pixels as a float, not a ratio.
        return getScreenWidth();
    }

    /** 宽x高，例如 1080x1920 */
    public static String getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static long getTimestamp() {
        // Seconds since the epoch, not milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    public static String getChannel() {
        return AppUtils.getChannel(AppContext.getInstance());
    }

    public static String getDeviceId(Context context) {
        return AppUtils.getDeviceId(context);
    }
}
