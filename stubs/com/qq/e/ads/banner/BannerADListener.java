package com.qq.e.ads.banner;

/**
 * Stand-in for the GDT ad SDK's banner callback (com.qq.e.ads.banner.BannerADListener).
 */
public interface BannerADListener {

    void onNoAD(int errorCode);

    void onADReceiv();
}
