package com.qq.e.ads.nativ;

import android.view.View;

/**
 * Stand-in for the GDT ad SDK's native ad item (com.qq.e.ads.nativ.NativeADDataRef). The
 * stand-in NativeAD never fills, so no item is ever handed out.
 */
public interface NativeADDataRef {

    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    void onExposured(View view);

    void onClicked(View view);
}
