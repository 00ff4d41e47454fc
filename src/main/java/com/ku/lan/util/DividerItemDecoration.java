/*
 * RecyclerView decoration that reserves a gap after each item and draws a drawable in it. The gap
 * sits below items in vertical lists and to their right in horizontal ones. Both getItemOffsets
 * and onDraw take the gap from size(), so the reserved space and the drawn strip always match.
 */
package com.ku.lan.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 描述: 列表分割线，可设置图片和间距（间距优先于图片高度）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final int orientation;
    private Drawable divider;
    /**
     * A value of -1 means unset. Any value >= 0, including 0, overrides the drawable's intrinsic
     * size.
     */
    private int dividerSize = -1;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Starts with the theme's android:listDivider drawable, which may be null.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    public void setDividerSize(int size) {
        this.dividerSize = size;
    }

    public void setDividerHeight(int height) {
        setDividerSize(height);
    }

    /**
     * Precedence: an explicit size first, then 0 if there is no drawable, then the drawable's
     * intrinsic height for vertical lists or width for horizontal ones.
     */
    private int size() {
        if (dividerSize >= 0) return dividerSize;
        if (divider == null) return 0;
        return orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable, a gap set through setDividerSize is still reserved but left empty.
        if (divider == null) return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The strip starts below the child's bottom margin and spans the parent's width
                // minus its padding.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
