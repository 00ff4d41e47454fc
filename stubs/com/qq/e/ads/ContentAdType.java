package com.qq.e.ads;

/**
 * Stand-in for the GDT ad SDK's content-stream item kind (com.qq.e.ads.ContentAdType).
 */
public enum ContentAdType {
    AD, INFORMATION
}
