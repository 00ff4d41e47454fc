/*
 * Tints a drawable with one color through the support library and returns the wrapped drawable,
 * which callers must use in place of the original.
 */
package com.ku.lan.util;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * 描述: 给图标着色
 */
public class TintUtil {

    public static Drawable tint(Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }
}
