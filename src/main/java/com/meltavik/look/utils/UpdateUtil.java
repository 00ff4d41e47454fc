/*
 * Keeps at most one update-check progress dialog per activity, in a WeakHashMap so that an entry
 * for a discarded activity can be collected.
 */
package com.meltavik.look.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 检查更新时的等待框
 */
public class UpdateUtil {

    private static final Map<Activity, ProgressDialog> dialogs = new WeakHashMap<>();

    public static void showDownloadDialog(Activity activity) {
        if (activity.isFinishing() || dialogs.containsKey(activity)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在检查新版本…");
        dialog.setCancelable(true);
        dialog.show();
        dialogs.put(activity, dialog);
    }

    public static void dismissDownloadDialog(Activity activity) {
        // Removing the entry lets the next show call create a new dialog. Until this runs, a
        // dialog the user cancelled still blocks a new one.
        ProgressDialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
