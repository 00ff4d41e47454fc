package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the GDT (Tencent) native ad loader (com.qq.e.ads.nativ.NativeAD), which no
 * registry serves. An ad never fills: loadAD() reports onNoAD to the listener on the main thread.
 */
public class NativeAD {

    /** GDT's "no ad to show" code. */
    public static final int NO_AD = 5004;

    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(NO_AD));
        }
    }

    public interface NativeAdListener {

        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }
}
