package com.hls.code;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the HLS library's HlsCodeUtil (com.hls, not served): its keys, a lower-case hex
 * MD5 of a name or URL. They name the download details' preferences file and each URL's cache
 * folder, so they must be the same for the same text and safe as file names.
 */
public final class HlsCodeUtil {

    private HlsCodeUtil() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getHlsKey(String name) {
        return encode(name);
    }
}
