/*
 * Measures what share of a view's area is currently on screen, as a whole percentage, through a
 * shared singleton.
 */
package com.ku.lan.util;

import android.graphics.Rect;
import android.view.View;

/**
 * 描述: 控件可见比例（曝光统计、自动播放）
 */
public class ViewUtils {

    private static final ViewUtils INSTANCE = new ViewUtils();

    public static ViewUtils getInstance() {
        return INSTANCE;
    }

    /** 控件在屏幕上可见面积的百分比（0-100） */
    public int getVisiblePercent(View view) {
        // Views that are not shown or not yet measured count as 0. This also guarantees that total
        // below is never zero.
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        // false means the view is entirely clipped, so nothing of it is visible.
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // The long products avoid int overflow on large views. For example, a 1080x400 view with
        // 1080x100 visible gives 108000*100/432000 = 25, rounded down.
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return (int) (visible * 100 / total);
    }
}
