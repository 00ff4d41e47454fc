/*
 * Shows an image either normally or shifted down by 7% of its height. In the shifted mode it can
 * also draw two grey bars above the image. setRepaint chooses the mode that the next onDraw uses.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class OverlapImageView extends ImageView {

    /**
     * drawShadow takes effect only while overlapEnabled is true.
     */
    private boolean drawShadow = false;
    private boolean overlapEnabled = false;
    private Paint paint;

    public OverlapImageView(Context context) {
        this(context, null);
    }

    public OverlapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When disabled, the image draws as a plain ImageView with its scale type applied. The
        // other branches set the drawable's bounds directly and bypass that.
        if (!overlapEnabled) {
            super.onDraw(canvas);
        } else {
            if(!drawShadow){
                // Example: a 300 px tall view draws the image from y 21 to 300 across the full
                // width.
                getDrawable().setBounds(0, (int) (getMeasuredHeight() * 0.07F), getMeasuredWidth(), getMeasuredHeight());
                getDrawable().draw(canvas);
            } else {
                if (getDrawable() != null) {
                    // Two stacked bars above the image give the look of overlapping cards
                    Rect r = new Rect((int) (getMeasuredWidth() * 0.1F), 0, (int) (getMeasuredWidth() * 0.9F), (int) (getMeasuredHeight() * 0.03F));
                    // On a 200 by 300 view this bar covers x 20 to 180 and y 0 to 9, and the
                    // second covers x 8 to 192 and y 9 to 24. The image starts at y 21 and is
                    // drawn last, so it covers the lower bar's bottom 3 px.
                    paint.setColor(Color.parseColor("#BFD9D9D9"));
                    canvas.drawRect(r, paint);

                    Rect r2 = new Rect((int) (getMeasuredWidth() * 0.04F), (int) (getMeasuredHeight() * 0.03F), (int) (getMeasuredWidth() * 0.96F), (int) (getMeasuredHeight() * 0.08F));
                    paint.setColor(Color.parseColor("#D0ABABAB"));
                    canvas.drawRect(r2, paint);

                    getDrawable().setBounds(0, (int) (getMeasuredHeight() * 0.07F), getMeasuredWidth(), getMeasuredHeight());
                    getDrawable().draw(canvas);
                }
            }
        }
    }

    /**
     * Only stores the flags and does not invalidate, so the change shows on the next draw.
     */
    public void setRepaint(boolean b, boolean isPortrait) {
        overlapEnabled = b;
        drawShadow = isPortrait;
    }

}
