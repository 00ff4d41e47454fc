/*
 * Logger tagged with the caller's simple class name. Debug and info output is dropped when
 * AppConfig.release is set, while errors are always written.
 */
package com.ku.lan.util;

import android.util.Log;

import com.ku.lan.AppConfig;

/**
 * 描述: 按类名打标签的日志工具，发布版只输出错误
 */
public class AppLogger {

    private final String tag;

    public AppLogger(Class<?> clazz) {
        this.tag = clazz.getSimpleName();
    }

    public void debug(String msg) {
        if (!AppConfig.release) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void d(String msg) {
        debug(msg);
    }

    public void log(String msg) {
        if (!AppConfig.release) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs the throwable's text and stack trace in every build.
     */
    public void error(Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
