package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's video-ad callback (com.qq.e.ads.nativ.MediaListener).
 */
public interface MediaListener {

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int errorCode);
}
