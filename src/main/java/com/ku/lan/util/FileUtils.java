/*
 * Recursive delete and size of a file or directory tree, and the root path of built-in or
 * removable storage.
 */
package com.ku.lan.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * 描述: 文件删除、存储卡路径
 */
public class FileUtils {

    /** 删除文件或整个目录 */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Failures on children are not reported; the result comes only from this last delete.
        return file.delete();
    }

    /** 文件或整个目录的大小（字节） */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * 存储根目录：isRemovable 为 true 时是外置 SD 卡（没有时返回 null），否则是内置存储
     */
    public static String getStoragePath(Context context, boolean isRemovable) {
        if (!isRemovable) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Index 0 is the primary storage, so removable volumes are looked for from index 1. The
        // first non-null entry wins.
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) continue;
            String path = dirs[i].getAbsolutePath();
            int idx = path.indexOf("/Android/data/");
            // Trims the app-specific suffix, e.g. "/storage/sdcard1/Android/data/pkg/files"
            // becomes "/storage/sdcard1".
            return idx > 0 ? path.substring(0, idx) : path;
        }
        return null;
    }
}
