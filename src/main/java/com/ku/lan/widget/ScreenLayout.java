/*
 * A RelativeLayout that passes each screen on or off change it receives to one optional listener,
 * after the base class has handled it.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScreenLayout extends RelativeLayout {

    private OnScreenStateListener listener;
    public ScreenLayout(Context context) {
        super(context);
    }

    public ScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        // screenState is View.SCREEN_STATE_ON or View.SCREEN_STATE_OFF.
        super.onScreenStateChanged(screenState);
        if (listener != null) {
            listener.onScreenStateChanged2(screenState);
        }
    }

    public void setListener(OnScreenStateListener screenStateListener) {
        // Replaces any earlier listener; null stops forwarding.
        this.listener = screenStateListener;
    }

    public interface OnScreenStateListener {
        void onScreenStateChanged2(int screenState);
    }
}
