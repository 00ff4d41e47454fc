/*
 * Bitmaps given to setImageBitmap are wrapped in RoundedDrawable; other setImage calls show images
 * unchanged. The drawable paints the bitmap through a shader stretched to its bounds. It clips it
 * to a rectangle with 9-pixel corners, then repaints the top two corners square, so only the
 * bottom corners stay round.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		setImageDrawable(new RoundedDrawable(bm));
	}

	public static class RoundedDrawable extends Drawable {
		/**
		 * Corner radius in raw pixels, not scaled for screen density.
		 */
		protected final float radius = 9;
	    protected final RectF viewBounds = new RectF();
	    protected final BitmapShader bitmapShader;
	    protected final RectF bitmapBounds;
	    protected final Paint paint;

	    public RoundedDrawable(Bitmap bitmap) {
	        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
	        bitmapBounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

	        paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setShader(bitmapShader);
	    }

	    @Override
	    protected void onBoundsChange(Rect bounds) {
	        super.onBoundsChange(bounds);
	        // Only the bounds' size is kept, and drawing starts at the origin.
	        viewBounds.set(0, 0, bounds.width(), bounds.height());

	        Matrix shaderMatrix = new Matrix();
	        // FILL ignores aspect ratio: a 200x100 bitmap in 100x100 bounds is scaled by 0.5
	        // across and 1 down.
	        shaderMatrix.setRectToRect(bitmapBounds, viewBounds, Matrix.ScaleToFit.FILL);
	        bitmapShader.setLocalMatrix(shaderMatrix);
	    }

	    @Override
	    public void draw(Canvas canvas) {
	        // rounded corners, with the two top corners drawn square again
	        canvas.drawRoundRect(viewBounds, radius, radius, paint);
	        // Uses the same shader paint, so the squared corners show bitmap pixels.
	        canvas.drawRect(0,0,radius,radius,paint);
	        canvas.drawRect(viewBounds.right-radius,0,viewBounds.right,radius,paint);
	    }

	    @Override
	    public int getOpacity() {
	        // Reported as translucent because the rounded corners leave transparent pixels.
	        return PixelFormat.TRANSLUCENT;
	    }

	    @Override
	    public void setAlpha(int alpha) {
	        paint.setAlpha(alpha);
	    }

	    @Override
	    public void setColorFilter(ColorFilter cf) {
	        paint.setColorFilter(cf);
	    }
	}
}
