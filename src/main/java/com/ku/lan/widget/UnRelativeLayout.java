/*
 * RelativeLayout whose own onTouchEvent always returns false. Children still receive touches and
 * may consume them, but a touch on empty area is not claimed and passes to the views beneath.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 描述: 浮在标签栏上的筛选栏：自身不消费触摸，空白处的点击交给下面的控件
 */
public class UnRelativeLayout extends RelativeLayout {

    public UnRelativeLayout(Context context) {
        super(context);
    }

    public UnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
