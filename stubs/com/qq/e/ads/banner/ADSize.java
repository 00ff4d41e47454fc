package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT ad SDK's banner size (com.qq.e.ads.banner.ADSize).
 */
public enum ADSize {
    BANNER
}
