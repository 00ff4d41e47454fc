package com.ak.android.engine.nav;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the 360 AK ad SDK's native ad (com.ak.android.engine.nav.NativeAd), which no
 * registry serves. The stand-in NativeAdLoader never fills, so no ad is ever handed out.
 */
public interface NativeAd {

    void onAdShowed(View view);

    void onAdClick(Activity activity, View view);
}
