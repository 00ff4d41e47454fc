/*
 * RelativeLayout that adds only the standard constructors; nothing in this class hides it or fills
 * it.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 描述: 播放中插（断点）广告的容器；广告不填充时保持隐藏
 */
public class VideoPlayerBreakpointADView extends RelativeLayout {

    public VideoPlayerBreakpointADView(Context context) {
        super(context);
    }

    public VideoPlayerBreakpointADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerBreakpointADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
