package com.ak.android.engine.nav;

import java.util.ArrayList;

/**
 * Stand-in for the 360 AK ad SDK's load callback (com.ak.android.engine.nav.NativeAdLoaderListener).
 */
public interface NativeAdLoaderListener {

    void onAdLoadSuccess(ArrayList<NativeAd> ads);

    void onAdLoadFailed(int errorCode, String message);
}
