package com.hls.code;

import android.content.Context;

import java.io.File;

/**
 * Replacement of the HLS cache library's file helper (com.hls, not served): maps a stream URL to
 * its cache folder under the app's video cache dir. Each URL gets its own folder named by the md5
 * of the URL, and the cached playlist and segments sit in its "cache" sub-folder, so deleting the
 * returned folder removes the cached media and deleting its parent removes everything for that URL.
 */
public class HlsFileUtils {

    public static String getCachePath(Context context, String url) {
        File root = new File(context.getCacheDir(), "video_cache");
        return new File(new File(root, HlsCodeUtil.encode(String.valueOf(url))), "cache").getAbsolutePath();
    }
}
