/*
 * Application subclass that publishes itself through a static instance and owns app-wide objects:
 * one Gson, a Volley disk cache and a database session that are both created on first use, a weak
 * reference to the main activity, and the server config parsed from JSON. saveConfig stores the
 * raw JSON in SharedPreferences under KEY_CONFIG, and loadConfigFromCache parses it again. The
 * config getters return null until a parse succeeds. The static preference helpers all use the one
 * app_config file and need onCreate to have set instance.
 */
package com.ku.lan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.toolbox.DiskBasedCache;
import com.google.gson.Gson;
import com.ku.lan.util.FileUtils;
import com.ku.lan.db.DevOpenHelper;
import com.ku.lan.db.dao.DaoMaster;
import com.ku.lan.db.dao.DaoSession;
import com.ku.lan.bean.AdsTencentKingCardInfo;
import com.ku.lan.bean.ControlInfo;
import com.ku.lan.bean.HotInfo;
import com.ku.lan.bean.VersionInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述: 应用入口，保存全局对象（偏好设置、Gson、磁盘缓存）
 */
public class AppContext extends Application {

    private static final String SP_NAME = "app_config";
    /**
     * 10 MiB cap for the Volley cache kept under cacheDir/volley.
     */
    private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static final String DB_NAME = "ku_lan.db";
    private static final String KEY_CONFIG = "server_app_config";

    private static AppContext instance;

    // true until SplashActivity runs: a screen created before it restarts the app from the splash
    public boolean enabled = true;

    private final Gson gson = new Gson();
    private DiskBasedCache diskCache;
    private DaoSession daoSession;
    private WeakReference<Activity> mainActivity;
    // 服务器下发的应用配置（AdsEventSource.register 拉取），原文存在偏好设置里
    private AppConfigData config;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the static preference helper used next reaches
        // SharedPreferences through instance.
        instance = this;
        // the storage chosen in PathSelectActivity holds for the downloads of later runs too
        if ("SD".equals(getString2("sp_key_storage", "phone"))) {
            AppConfig.cachePath = FileUtils.getStoragePath(this, true) + File.separator + "Android/data/"
                    + getPackageName() + File.separator + "video_cache" + File.separator;
        }
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Synchronized and created on first use, so the cache is built and initialize() runs only
     * once; initialize reads the existing entries on disk, so the first call does file I/O.
     */
    public synchronized DiskBasedCache getDiskCache() {
        if (diskCache == null) {
            diskCache = new DiskBasedCache(new File(getCacheDir(), "volley"), DISK_CACHE_SIZE);
            diskCache.initialize();
        }
        return diskCache;
    }

    /** 本地数据库会话，首次使用时通过 DevOpenHelper 打开数据库 */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DevOpenHelper helper = new DevOpenHelper(this, DB_NAME);
            // getWritableDb opens or creates the database; every later call reuses this session.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    public void setMainActivity(Activity activity) {
        // Held weakly so the application doesn't keep a destroyed activity alive.
        mainActivity = new WeakReference<>(activity);
    }

    public void saveConfig(String json) {
        // apply() updates the in-memory preferences at once, so the reload on the next line reads
        // the JSON just saved. The text is kept even if it later fails to parse.
        putString(KEY_CONFIG, json);
        loadConfigFromCache();
        // 第二个标签页是否用短视频（MainActivity 下次启动时读）
        if (config != null) {
            // If parsing failed, config is null and sp_key_open keeps its previous value.
            putBoolean("sp_key_open", config.specialOpen);
        }
    }

    public void loadConfigFromCache() {
        String json = getString2(KEY_CONFIG, null);
        // A missing key leaves the previous config in place. A parse error sets config to null, so
        // every getter then reports no config.
        if (json != null) {
            try {
                config = gson.fromJson(json, AppConfigData.class);
            } catch (RuntimeException e) {
                config = null;
            }
        }
    }

    public ControlInfo getControlInfo() {
        return config == null ? null : config.control;
    }

    public HotInfo getHotInfo() {
        return config == null ? null : config.hot;
    }

    public HotInfo getHaoWanInfo() {
        return config == null ? null : config.haowan;
    }

    public HotInfo getHotChannelInfo() {
        return config == null ? null : config.hotChannel;
    }

    public VersionInfo getVersionInfo() {
        return config == null ? null : config.version;
    }

    public List<AdsTencentKingCardInfo> getAdsTencentKingCardInfos() {
        return config == null ? null : config.kingCards;
    }

    /**
     * Gson fills these fields by name and leaves absent ones null. specialOpen stays true when the
     * JSON omits it, because Gson can use the class's no-arg constructor, which runs the field
     * initializer.
     */
    private static class AppConfigData {
        ControlInfo control;
        HotInfo hot;
        HotInfo haowan;
        HotInfo hotChannel;
        VersionInfo version;
        List<AdsTencentKingCardInfo> kingCards;
        boolean specialOpen = true;
    }

    private static SharedPreferences sp() {
        // Private-mode file shared by every helper below. A call made before onCreate sets
        // instance throws a NullPointerException.
        return instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * The 2 and Sp variants are aliases with the same behavior as the plain getters and setters
     * they call.
     */
    public static boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static boolean getSpBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but the new value can be read in this process
        // right away.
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
