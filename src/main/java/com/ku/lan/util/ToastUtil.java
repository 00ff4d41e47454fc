/*
 * Shows short toasts through one shared Toast. Each call cancels the previous one, so rapid
 * messages replace each other instead of queueing.
 */
package com.ku.lan.util;

import android.content.Context;
import android.widget.Toast;

import com.ku.lan.AppContext;

/**
 * 描述: 提示，连续提示时复用同一个 Toast
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(String msg) {
        show(AppContext.getInstance(), msg);
    }

    public static void show(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static field from holding an Activity. Toast creation
        // must run on the main thread, which is why JsBridge posts here with runOnUiThread.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }
}
