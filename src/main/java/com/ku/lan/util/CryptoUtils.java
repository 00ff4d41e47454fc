/*
 * Computes MD5 digests as lowercase hex, for strings via their UTF-8 bytes and for files read in 8
 * KB chunks.
 */
package com.ku.lan.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述: MD5 摘要（字符串签名、安装包校验）
 */
public class CryptoUtils {

    public static String md5(String content) {
        MessageDigest digest = newMd5();
        return toHex(digest.digest(content.getBytes(Charset.forName("UTF-8"))));
    }

    /** 文件的 MD5，读取失败时返回空串 */
    public static String fileMd5(File file) {
        MessageDigest digest = newMd5();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            // Any read failure, including a file that cannot be opened, gives "" instead of an
            // exception.
            return "";
        }
        return toHex(digest.digest());
    }

    public static String getFileMd5(File file) {
        return fileMd5(file);
    }

    private static MessageDigest newMd5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xff turns the signed byte into 0..255, so byte -1 prints as "ff". The 16
            // digest bytes make a 32-character string.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
