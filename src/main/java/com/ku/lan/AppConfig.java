/*
 * Global constants (release flag, app id, API version, storage directories) plus mutable static
 * switches that other classes read and write. cachePath starts at the phone video cache and is
 * replaced in AppContext.onCreate when SD storage was saved.
 */
package com.ku.lan;

import com.js.movie.StoragePaths;

/**
 * 描述: 应用配置常量与运行时开关
 */
public class AppConfig {

    public static final boolean release = true;
    public static final String appId = "com.ku.lan";
    // 短视频接口版本（三个名字指同一个值）
    public static final String VERSION = "2.2.2";
    public static final String version = VERSION;
    public static final String soybeanVersion = VERSION;

    // 缓存、下载、图片保存目录
    public static final String cacheDir = StoragePaths.lookVideoCacheDir;
    public static final String downloadDir = StoragePaths.cacheRootDir;
    public static final String IMAGE_SAVE_PATH = StoragePaths.pictureDir;
    // 视频下载目录：PathSelectActivity 选择存储位置后更新
    public static String cachePath = StoragePaths.videoCacheDir;

    /**
     * Starts true, so the app assumes it has a connection until something sets this flag to false.
     */
    public static boolean isNetworkConnected = true;
    public static boolean isForeground;
    // 非 WiFi 下不自动播放短视频
    public static boolean noWifi;
    public static boolean autoPlay = true;
    public static boolean showCover = true;
    public static boolean playedFlag;
    public static boolean showTaobaoTip = true;
    public static boolean showTaobaoTips = true;
}
