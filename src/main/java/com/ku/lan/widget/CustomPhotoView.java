/*
 * Zoomable image view whose touch dispatch catches IllegalArgumentException. A bad pointer index
 * during a multi-finger gesture therefore drops that one event instead of crashing.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述: 放在 ViewPager 中的可缩放图片；多指缩放时 ViewPager 抛出的越界异常不再崩溃
 */
public class CustomPhotoView extends PhotoView {

    public CustomPhotoView(Context context) {
        super(context);
    }

    public CustomPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Returning false tells the parent that this event was not consumed.
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // pointerIndex out of range
            return false;
        }
    }
}
