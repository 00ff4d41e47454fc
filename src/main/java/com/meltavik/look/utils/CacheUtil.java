/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. The size is summed over both directories and turned into a
 * readable string.
 */
package com.meltavik.look.utils;

import android.content.Context;
import android.os.Environment;

import com.ku.lan.util.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小与清理（内部缓存目录和外部缓存目录）
 */
public class CacheUtil {

    public static String getCacheSize(Context context) throws Exception {
        long size = FileUtils.sizeOf(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += FileUtils.sizeOf(context.getExternalCacheDir());
        }
        return format(size);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            delete(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void delete(File dir) {
        // A null directory, which getExternalCacheDir can return, is ignored, and so is a plain
        // file.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subfolders are emptied first because File.delete only removes a directory
                    // that is empty.
                    delete(child);
                }
                child.delete();
            }
        }
    }

    /**
     * Picks the largest unit the size reaches and shows two decimals. For example, 512 gives
     * "512B", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     */
    private static String format(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }
}
