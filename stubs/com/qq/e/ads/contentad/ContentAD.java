package com.qq.e.ads.contentad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the GDT (Tencent) content-stream SDK (com.qq.e.ads.contentad.ContentAD), which no
 * registry serves. The stream is empty: every page request reports onNoContentAD to the listener
 * on the main thread.
 */
public class ContentAD {

    /** GDT's "no content to show" code. */
    public static final int NO_CONTENT = 5004;

    private final ContentADListener listener;

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.listener = listener;
    }

    public void loadAD(int page, int channel, boolean manual) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoContentAD(NO_CONTENT));
        }
    }

    public interface ContentADListener {

        void onContentADLoaded(List<ContentAdData> list);

        void onNoContentAD(int errorCode);

        void onContentADStatusChanged(ContentAdData data);

        void onContentADError(ContentAdData data, int errorCode);

        void onADVideoLoaded(ContentAdData data);
    }
}
