package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's video-ad container (com.qq.e.ads.nativ.MediaView): a plain
 * FrameLayout, since no video ad is ever handed out.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
