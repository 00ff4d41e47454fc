/*
 * One page of an image set that can be saved; it reports whether it has loaded and provides its
 * bitmap.
 */
package com.js.movie;

import android.graphics.Bitmap;

/**
 * 描述: 图集中可保存的一页图片
 */
public interface PhotoSource {

    /** 该页图片是否加载完成 */
    boolean isLoaded();

    /** 当前显示区域的图片 */
    Bitmap getVisibleBitmap();

    /**
     * Defaults to the visible area's bitmap, so an implementer overrides this only to supply a
     * different image.
     */
    default Bitmap getBitmap() {
        return getVisibleBitmap();
    }
}
