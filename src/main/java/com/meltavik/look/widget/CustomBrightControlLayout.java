/*
 * Wraps a SeekBar and converts between its integer progress and a 0 to 1 fraction in both
 * directions. setPercent drives the bar, and every change of the bar is reported to the one
 * registered listener.
 */
package com.meltavik.look.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * 亮度调节条，按百分比（0~1）设置和回调
 */
public class CustomBrightControlLayout extends FrameLayout {

    /**
     * Progress steps across the full range, giving a resolution of 0.001.
     */
    private static final int MAX = 1000;

    private final SeekBar seekBar;
    private OnPercentChangeListener listener;

    public interface OnPercentChangeListener {
        void onPercentChange(float percent, boolean fromUser);
    }

    public CustomBrightControlLayout(Context context) {
        this(context, null);
    }

    public CustomBrightControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    // Progress 346 reports 0.346. Changes made through setPercent arrive here too,
                    // with fromUser false.
                    listener.onPercentChange((float) progress / MAX, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setPercent(float percent) {
        // Clamps before scaling: 1.4 becomes 1000, -0.2 becomes 0, and 0.3456 rounds from 345.6 to
        // 346.
        seekBar.setProgress(Math.round(Math.max(0f, Math.min(1f, percent)) * MAX));
    }

    public void setOnPercentChangeListener(OnPercentChangeListener listener) {
        this.listener = listener;
    }
}
