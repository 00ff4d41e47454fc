/*
 * Decides whether a URL is an HLS playlist, trying the cheapest check first. That is the path
 * suffix; next, for http(s) URLs, the response content type; last, whether the body starts with
 * #EXTM3U. The network checks block, so callers must not run this on the main thread.
 */
package com.js.movie;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 描述: 判断播放地址是不是 HLS：路径以 .m3u8 结尾即是；其它 http 地址看回应的类型，或内容是否以 #EXTM3U 开头
 */
public class HlsUtil {

    private static final String HLS_TAG = "#EXTM3U";

    public static boolean isHls(Context context, String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        if (path != null && path.toLowerCase(Locale.US).endsWith(".m3u8")) {
            return true;
        }
        // startsWith("http") also matches https URLs.
        if (!url.startsWith("http")) {
            return false;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getContentType opens the connection, so the timeouts set above apply to it.
            String type = connection.getContentType();
            if (type != null && type.toLowerCase(Locale.US).contains("mpegurl")) {
                return true;
            }
            byte[] head = new byte[HLS_TAG.length()];
            int read = 0;
            try (InputStream in = connection.getInputStream()) {
                int n;
                // read may return fewer bytes than asked for, so the loop runs until the header is
                // full or the stream ends.
                while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
                    read += n;
                }
            }
            // A body shorter than the tag is not treated as HLS.
            return read == head.length && HLS_TAG.equals(new String(head, StandardCharsets.US_ASCII));
        } finally {
            connection.disconnect();
        }
    }
}
