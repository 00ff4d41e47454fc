/*
 * Plain FrameLayout with the three standard view constructors and no behavior of its own, so it
 * can be inflated from XML under its own tag.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 描述: 播放器区域与其控制层的基础布局
 */
public class VideoBaseFrameLayout extends FrameLayout {

    public VideoBaseFrameLayout(Context context) {
        super(context);
    }

    public VideoBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
