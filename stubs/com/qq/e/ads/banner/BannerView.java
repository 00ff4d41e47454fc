package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT (Tencent) banner ad view (com.qq.e.ads.banner.BannerView), which no
 * registry serves. An ad never fills: the view stays empty and loadAD() reports onNoAD to a set
 * listener on the main thread.
 */
public class BannerView extends FrameLayout {

    /** GDT's "no ad to show" code. */
    public static final int NO_AD = 5004;

    private BannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    /** Ends the view's refreshing: no further answer reaches the listener. */
    public void destroy() {
        listener = null;
    }

    public void loadAD() {
        final BannerADListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAD(NO_AD));
        }
    }
}
