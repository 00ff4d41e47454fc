package com.ak.android.engine.nav;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the 360 AK ad SDK's native ad loader (com.ak.android.engine.nav.NativeAdLoader),
 * which no registry serves. An ad never fills: loadAds() reports onAdLoadFailed on the main thread.
 */
public class NativeAdLoader {

    private final NativeAdLoaderListener listener;

    public NativeAdLoader(Activity activity, String adSpaceId, NativeAdLoaderListener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(0, "no ad"));
        }
    }
}
