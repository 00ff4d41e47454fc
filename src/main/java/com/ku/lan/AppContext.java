package com.ku.lan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.toolbox.DiskBasedCache;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 描述: 应用入口，保存全局对象（偏好设置、Gson、磁盘缓存）
 */
public class AppContext extends Application {

    private static final String SP_NAME = "app_config";
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;

    private static AppContext instance;

    // true until SplashActivity runs: a screen created before it restarts the app from the splash
    public boolean enabled = true;

    private final Gson gson = new Gson();
    private DiskBasedCache diskCache;
    private WeakReference<Activity> mainActivity;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Gson getGson() {
        return gson;
    }

    public synchronized DiskBasedCache getDiskCache() {
        if (diskCache == null) {
            diskCache = new DiskBasedCache(new File(getCacheDir(), "volley"), DISK_CACHE_SIZE);
            diskCache.initialize();
        }
        return diskCache;
    }

    public void setMainActivity(Activity activity) {
        mainActivity = new WeakReference<>(activity);
    }

    private static SharedPreferences sp() {
        return instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static boolean getSpBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void putSpBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static int getSpInt(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString2(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
