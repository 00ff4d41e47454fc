package com.qq.e.ads.nativ;

import com.qq.e.ads.contentad.ContentAdData;

/**
 * Stand-in for the GDT ad SDK's native (video) ad item in the content stream
 * (com.qq.e.ads.nativ.NativeMediaADData). The stand-in stream is empty, so none is handed out.
 */
public interface NativeMediaADData extends NativeADDataRef, ContentAdData {

    boolean isVideoAD();

    boolean isVideoLoaded();

    boolean isPlaying();

    void preLoadVideo();

    void bindView(MediaView view, boolean useDefaultControl);

    void play();

    void setMediaListener(MediaListener listener);
}
