package com.qq.e.ads.contentad;

/**
 * Stand-in for the GDT ad SDK's content-stream article kind (com.qq.e.ads.contentad.ContentType).
 */
public enum ContentType {
    ARTICLE, VIDEO
}
