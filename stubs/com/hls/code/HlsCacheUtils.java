package com.hls.code;

import android.content.Context;

/**
 * Stand-in for the HLS library's HlsCacheUtils (com.hls, not served): the same per-URL cache path
 * as HlsFileUtils, under the name the js download helper calls.
 */
public final class HlsCacheUtils {

    private HlsCacheUtils() {
    }

    public static String getCachePath(Context context, String url) {
        return HlsFileUtils.getCachePath(context, url);
    }
}
