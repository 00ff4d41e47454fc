/*
 * Draws a rounded progress bar with a coloured outline, a fill and centred status text, plus a
 * highlight bitmap that slides across the filled part while the bar runs. The fill is painted into
 * the offscreen bitmap buffer, which then becomes a BitmapShader for a rounded rect, so the fill
 * takes the corner shape. The text is drawn twice: first in currentColor, then in white clipped to
 * the filled width. The first onMeasure builds the paints, bounds and buffer and starts a
 * background thread; that thread moves flickerOffset and requests redraws. setProgress clamps at
 * maxProgress and then calls finish, which stops the thread through setStop(true) and switches to
 * stopColor.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.js.movie.ErrorLogger;
import com.ku.lan.R;

public class FlikerProgressBar extends View implements Runnable {

    //进度画笔
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;
    /**
     * SRC_ATOP draws the flicker bitmap only where the buffer already has pixels, so the highlight
     * never shows beyond the filled part.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private Bitmap flickerBitmap;
    /**
     * Holds the fill and the flicker for each frame; drawProgress wraps it in a shader rather than
     * drawing it directly.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;
    BitmapShader shader;

    /**
     * Inset by strokeWidth on every side so the outline stroke stays inside the view.
     */
    private RectF bounds;

    private float progress;

    private float maxProgress = 100;
    private int normalColor;
    private int stopColor;
    private int currentColor;
    private boolean stopped;
    private int strokeWidth;
    private Thread thread;

    private boolean finished;
    private int cornerRadius;
    /**
     * Left edge of the flicker bitmap in buffer coordinates; the animation thread writes it and
     * onDraw reads it.
     */
    private float flickerOffset;
    private Rect textBounds;
    private int textSize;
    private String progressText;
    /**
     * In dp; used only when the height spec is AT_MOST.
     */
    private int defaultHeight = 36;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Reads by index into the styleable array, so indices 0 to 4 must match the attribute order
     * declared there. Defaults are raw pixels: text 12, corner radius 0, stroke width 1.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
        try {
            textSize = (int) typedArray.getDimension(4, 12);
            normalColor = typedArray.getColor(1, Color.parseColor("#40c4ff"));
            stopColor = typedArray.getColor(3, Color.parseColor("#ff9800"));
            cornerRadius = (int) typedArray.getDimension(2, 0);
            strokeWidth = (int) typedArray.getDimension(0, 1);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }
    }

    /**
     * Needs a measured size, because bounds here and buffer in startAnimation both come from
     * getMeasuredWidth and getMeasuredHeight; that is why onMeasure calls it after
     * setMeasuredDimension.
     */
    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();
        bounds = new RectF(strokeWidth, strokeWidth,
                getMeasuredWidth() - strokeWidth,
                getMeasuredHeight() - strokeWidth);
        if (stopped) {
            currentColor = stopColor;
        } else {
            currentColor = normalColor;
        }
        flickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
        // Starting at minus the bitmap width puts the highlight fully off the left edge, so it
        // slides in.
        flickerOffset = -flickerBitmap.getWidth();
        startAnimation();
    }

    private void startAnimation() {
        // Example: a 300 by 36 view with stroke 1 gives a 299 by 35 buffer. The measured size must
        // exceed strokeWidth, because createBitmap rejects sizes of zero or less.
        buffer = Bitmap.createBitmap(getMeasuredWidth() - strokeWidth,
                getMeasuredHeight() - strokeWidth, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
        thread = new Thread(this);
        thread.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and UNSPECIFIED keep the spec size. AT_MOST ignores the parent's limit and uses
        // defaultHeight, e.g. 36 dp at density 2 gives 72 px.
        switch (mode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                height = dpToPx(defaultHeight);
                break;
            default:
                height = 0;
                break;
        }
        setMeasuredDimension(width, height);
        // buffer is null only before the first setup, so later measures keep the first bounds and
        // buffer even if the size changes.
        if (buffer == null) {
            initPaints();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A thread exists only after setup. On reattach it is replaced only while not stopped,
        // which balances the interrupt in onDetachedFromWindow.
        if (thread != null && !stopped) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (thread != null) {
            thread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: the white clipped text must come last so it overdraws the coloured
        // text where the fill lies beneath.
        drawBackground(canvas);
        drawProgress(canvas);
        drawText(canvas);
        drawClippedText(canvas);
    }

    private void drawBackground(Canvas canvas) {
        strokePaint.setColor(currentColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
    }

    private void drawProgress(Canvas canvas) {
        fillPaint.setColor(currentColor);
        // Example: progress 40 of 100 on a 300 px view gives 120 px.
        float progressPixels = (progress / maxProgress) * getMeasuredWidth();
        // The clip limits drawColor to the progress part of the buffer; restore removes it before
        // the flicker is drawn.
        bufferCanvas.save(Canvas.CLIP_SAVE_FLAG);
        bufferCanvas.clipRect(0, 0, progressPixels, getMeasuredHeight());
        bufferCanvas.drawColor(currentColor);
        bufferCanvas.restore();
        if(!stopped){
            fillPaint.setXfermode(xfermode);
            bufferCanvas.drawBitmap(flickerBitmap, flickerOffset, 0, fillPaint);
            fillPaint.setXfermode(null);
        }
        // The shader maps buffer pixel x to view x; CLAMP repeats the edge pixels past the
        // buffer's width and height.
        shader = new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
    }

    private void drawText(Canvas canvas) {
        textPaint.setColor(currentColor);
        progressText = getProgressText();
        // textBounds measured here is reused by drawClippedText, so drawText must run first in
        // each frame.
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // The subtraction is integer division before widening to float. Example: width 300 and
        // text 61 give textX 119; height 36 and text height 14 give baseline 25.
        float textX = (getMeasuredWidth() - textWidth) / 2;
        float textY = (textHeight + getMeasuredHeight()) / 2;
        canvas.drawText(progressText, textX, textY, textPaint);
    }

    // Redraws the part of the text covered by the progress fill in white
    private void drawClippedText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);

        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        float textX = (getMeasuredWidth() - textWidth) / 2;
        float textY = (textHeight + getMeasuredHeight()) / 2;

        float progressPixels = (progress / maxProgress) * getMeasuredWidth();
        // The white copy appears only once the fill passes the text's left edge. Its right clip is
        // the smaller of the fill edge and 110% of the text width. Example: textX 119, width 61,
        // fill 140 gives clip 119 to 140.
        if(progressPixels > textX){
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            canvas.clipRect(textX, 0, Math.min(progressPixels, textX + textWidth * 1.1f), getMeasuredHeight());
            canvas.drawText(progressText, textX, textY, textPaint);
            canvas.restore();
        }

    }

    /**
     * Ignored while stopped. A value at or above maxProgress is clamped to it and calls finish,
     * which stops the bar for good unless setStop(false) is called.
     */
    public void setProgress(float progress) {
        if(!stopped) {
            if(progress < maxProgress) {
                this.progress = progress;
            }else {
                this.progress = maxProgress;
                finish();
            }
            invalidate();
        }
    }

    /**
     * Needs a prior measure, because thread is created in startAnimation. Passing false always
     * starts a new thread, and the old one is not checked.
     */
    public void setStop(boolean stop) {
        this.stopped = stop;
        if(this.stopped) {
            currentColor = stopColor;
            thread.interrupt();
        } else {
            currentColor = normalColor;
            thread = new Thread(this);
            thread.start();
        }
        invalidate();
    }

    /**
     * finished is never cleared here, so the text stays on the finished label from now on.
     */
    public void finish(){
        this.finished = true;
        setStop(true);
    }

    // Moves the flicker highlight across the filled part until stopped
    @Override
    public void run() {
        // Each 20 ms tick moves the highlight 5 dp; at density 2 that is 10 px per tick, about 500
        // px per second. Once the offset reaches the fill edge it wraps back to minus the bitmap
        // width. An interrupt during sleep ends the loop through the catch.
        int flickerWidth = flickerBitmap.getWidth();
        try {
            while (!stopped && !thread.isInterrupted()) {
                flickerOffset += dpToPx(5);
                float progressPixels = (progress / maxProgress) * getMeasuredWidth();
                if(flickerOffset >= progressPixels) {
                    flickerOffset = -flickerWidth;
                }
                postInvalidate();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            ErrorLogger.log(e);
        }
    }

    public float getProgress() {
        return progress;
    }

    private String getProgressText() {
        // Finished takes priority over stopped. While running, the float is concatenated as is, so
        // 40 shows as 40.0 followed by the percent sign.
        return !finished ? (!stopped ? ("下载中" + progress + "%") : "继续") : "点击安装";
    }

    /**
     * The cast truncates, e.g. 5 dp at density 2.75 gives 13 px.
     */
    private int dpToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }
}
