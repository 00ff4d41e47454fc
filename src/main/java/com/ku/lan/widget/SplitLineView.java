/*
 * Draws its width as equal colored bars, light on even indexes and dark on odd ones, and redraws
 * whenever a color or the bar count changes.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述: 分段线条，宽度平均分成 lines 段，亮色、暗色交替
 */
public class SplitLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lightColor = Color.WHITE;
    private int darkColor = Color.GRAY;
    private int lines = 1;

    public SplitLineView(Context context) {
        super(context);
    }

    public SplitLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLightColor(int color) {
        this.lightColor = color;
        invalidate();
    }

    public void setDarkColor(int color) {
        this.darkColor = color;
        invalidate();
    }

    public void setLines(int lines) {
        // Clamped to at least 1 so onDraw never divides by zero; a value of 0 or below draws one
        // light bar.
        this.lines = Math.max(1, lines);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A float width keeps the bars contiguous. For example, width 100 with 3 lines gives bars
        // starting at 0, 33.3 and 66.7, colored light, dark, light, with the last ending exactly
        // at 100.
        float segment = (float) getWidth() / lines;
        for (int i = 0; i < lines; i++) {
            paint.setColor(i % 2 == 0 ? lightColor : darkColor);
            // Each bar spans the view's full height.
            canvas.drawRect(i * segment, 0, (i + 1) * segment, getHeight(), paint);
        }
    }
}
