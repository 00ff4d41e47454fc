/*
 * Central list of local storage paths, all computed once from the external storage root when the
 * class loads. Most paths sit under lookVideoCacheDir, while pictureDir sits under videoCacheDir.
 * Because pictureDir copies videoCacheDir at class load, assigning videoCacheDir later does not
 * move pictureDir. The three boolean flags at the end carry no logic in this class.
 */
package com.js.movie;

import android.os.Environment;

import java.io.File;

/**
 * 描述: 集中管理本地存储路径（缓存、下载）
 */
public class StoragePaths {

    // 根缓存目录（外部存储 /look_video_cache/）
    public static final String lookVideoCacheDir = Environment.getExternalStorageDirectory() + File.separator + "look_video_cache" + File.separator;
    // WebView 缓存
    public static final String webViewCacheDir = lookVideoCacheDir + "js_webview" + File.separator;
    // 视频缓存目录（外部存储 /video_cache/）
    public static String videoCacheDir = Environment.getExternalStorageDirectory() + File.separator + "video_cache" + File.separator;
    // 根缓存目录
    public static final String cacheRootDir = lookVideoCacheDir;
    // 下载目录
    public static final String downloadsDir = lookVideoCacheDir + File.separator + "downloads" + File.separator;
    // APK 安装包路径
    public static final String videoInstallApkPath = cacheRootDir + "video-install.apk";
    // 图片缓存
    public static final String pictureDir = StoragePaths.videoCacheDir + File.separator + "picture" + File.separator;

    // OkHttp 缓存
    public static final String okhttpCacheDir = lookVideoCacheDir + "okhttp" + File.separator;
    // 地理位置属性文件（写在外部存储根目录，隐藏文件）
    public static final String locationPropertiesPath = Environment.getExternalStorageDirectory() + File.separator + ".location.properties";
    // 图片目录
    public static final String imageDir = lookVideoCacheDir + "image" + File.separator;
    // GIF 动画目录
    public static final String gifDir = imageDir + "gif" + File.separator;

    /**
     * Plain public static flags with no behaviour here: checked and pending start false, enabled
     * starts true.
     */
    public static boolean checked;
    public static boolean enabled = true;

    public static boolean pending;


}
