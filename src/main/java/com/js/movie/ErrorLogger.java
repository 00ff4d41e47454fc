/*
 * Writes any throwable to logcat at error level with its stack trace; logError and report are the
 * same call under other names.
 */
package com.js.movie;

import android.util.Log;

/**
 * 描述: 记录捕获到的异常
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        log(e);
    }

    public static void report(Throwable e) {
        log(e);
    }
}
