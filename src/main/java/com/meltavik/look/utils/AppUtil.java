/*
 * Forwards the version-name lookup to AppUtils with the same context.
 */
package com.meltavik.look.utils;

import android.content.Context;

import com.ku.lan.util.AppUtils;

public class AppUtil {

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
