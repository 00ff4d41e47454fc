/*
 * An ImageView that paints optional overlays on top of its image: a stretched shade strip along
 * the bottom, a title, and a small read text at the bottom right. The constructor reads the flags,
 * paddings and text size from styled attributes by index, then builds only the paints the enabled
 * overlays need. onSizeChanged caches the size that the draw helpers position against. setReadText
 * swaps both texts without requesting a redraw, so the change shows on the next draw.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ku.lan.R;

public class RecImageView extends ImageView {

	private final int textPositionTop = 0;
	private final int textPositionLeft = 1;
	private final int textPositionBottom = 2;
	private final int textPositionRight = 3;
	/**
	 * Scale applied to the shade bitmap when the scale attribute is absent.
	 */
	private final float defaultScale = 0.6f;

	/**
	 * Takes one of the four textPosition values; 2, the bottom, is the default.
	 */
	private int textAlign = 2;
	private float bitmapScale = 1.0f;
	private int measuredWidth;
	private int measuredHeight;

	/**
	 * Overwritten in the constructor by the attribute at index 14; when that is unset, getString
	 * returns null and drawTitle draws nothing.
	 */
	private String titleText = "血战钢锯岭";
	/**
	 * Shown until setReadText is called.
	 */
	private String subText = "12";

	private int textWidth;
	private int textMargin = 12;
	private int textTopMargin = 12;
	private float textX;
	private float textY;
	private float textSize;

	private boolean showCorner;
	private boolean showTitle;
	private boolean showShade;
	private boolean showReadText;

	private TextPaint textPaint;
	private Paint shadePaint;
	private TextPaint readTextPaint;
	private Paint.FontMetrics fontMetrics;
	private Paint.FontMetrics readFontMetrics;

	private Bitmap shadeBitmap;

	private float leftPadding;
	private float rightPadding;
	private float topPadding;
	private float bottomPadding;
	private float readTextBottomOffset;

	public RecImageView(Context context) {
		this(context, null);
	}

	public RecImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Text size in pixels used when the attribute at index 10 is absent.
		textSize = 32;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecImageView);
		// Indices are positions in the R.styleable.RecImageView array, so they must match its
		// attribute order.
		textAlign = typedArray.getInt(5, 2);
		bitmapScale = typedArray.getFloat(12, defaultScale);
		showCorner = typedArray.getBoolean(3, false);
		showReadText = typedArray.getBoolean(1, false);
		showTitle = typedArray.getBoolean(0, false);
		showShade = typedArray.getBoolean(2, false);
		// Comes after bitmapScale is read, since toBitmap scales by it.
		shadeBitmap = toBitmap(getResources().getDrawable(R.drawable.ic_shape_rec_img_shade));
		leftPadding = typedArray.getDimension(7, 0);
		rightPadding = typedArray.getDimension(8, 0);
		topPadding = typedArray.getDimension(9, 0);
		bottomPadding = typedArray.getDimension(6, 0);
		readTextBottomOffset = typedArray.getDimension(11, 0);
		textSize = typedArray.getDimension(10, textSize);
		titleText = typedArray.getString(14);
		// Called after textSize is read at its final value, so both paints use it.
		initPaints();
		typedArray.recycle();
	}

	private void initPaints() {
		// The shade paint and the title paint are built together when either overlay is on.
		if (showTitle || showShade) {
			shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			shadePaint.setFilterBitmap(true);
			shadePaint.setDither(true);

			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(textSize);
			textPaint.setDither(true);
			fontMetrics = textPaint.getFontMetrics();
		}
		if (showReadText) {
			readTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			readTextPaint.setColor(Color.WHITE);
			readTextPaint.setTextSize(textSize);
			readTextPaint.setDither(true);
			readFontMetrics = readTextPaint.getFontMetrics();
		}
	}

	public Bitmap toBitmap(Drawable drawable) {
		// A non-opaque drawable keeps its alpha with ARGB_8888, while an opaque one uses the
		// smaller RGB_565.
		Bitmap.Config config =
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);

		Matrix matrix = new Matrix();
		// A 100x40 drawable with scale 0.6 becomes a 60x24 bitmap.
		matrix.postScale(bitmapScale, bitmapScale);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The draw helpers position against these cached values.
		measuredWidth = getMeasuredWidth();
		measuredHeight = getMeasuredHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The shade is drawn first so that both texts sit on top of it.
		if (showShade) {
			drawShade(canvas);
		}
		if (showTitle) {
			drawTitle(canvas);
		}
		if (showReadText) {
			drawReadText(canvas);
		}

	}

	private void drawTitle(Canvas canvas) {
		if (TextUtils.isEmpty(titleText)) {
			return;
		}
		textWidth = (int) textPaint.measureText(titleText);
		switch (textAlign) {
			case textPositionTop:
				textX = textTopMargin;
				// With ascent -30 and descent 8, the baseline is 8 + 38 / 2 = 27.
				textY = fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2F;
				break;
			case textPositionLeft:
				textX = measuredWidth - textMargin - textWidth;
				textY = fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2F;
				break;
			case textPositionBottom:
				textX = leftPadding;
				// With height 200, descent 8 and bottomPadding 10, the baseline is at 182.
				textY = measuredHeight - fontMetrics.descent - bottomPadding;
				break;
			case textPositionRight:
				textX = measuredWidth - textMargin - textWidth;
				textY = fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2F;
				break;
		}
		canvas.drawText(titleText, textX, textY, textPaint);
	}

	private void drawReadText(Canvas canvas) {
		if (TextUtils.isEmpty(subText)) {
			return;
		}
		int textWidth = (int) readTextPaint.measureText(subText);
		// Right aligned: width 300, text 40 and margin 12 give x 248, with the baseline raised by
		// the font's bottom plus readTextBottomOffset.
		canvas.drawText(subText, measuredWidth - textWidth - textMargin,
				measuredHeight - readFontMetrics.bottom - readTextBottomOffset, readTextPaint);
	}

	private void drawShade(Canvas canvas) {
		// The whole shade bitmap is stretched across the full width and over the bottom 76 pixels.
		canvas.drawBitmap(shadeBitmap, new Rect(0, 0, shadeBitmap.getWidth(), shadeBitmap.getHeight())
						,
				new Rect(0, measuredHeight - 76, getMeasuredWidth(), measuredHeight)
				, shadePaint);
	}

	public void setReadText(String title, String readText) {
		this.titleText = title;
		this.subText = readText;
	}
}
