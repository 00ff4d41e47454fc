/*
 * ListView that measures to the full height of its items, so it can sit inside a ScrollView
 * without scrolling on its own.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在ScrollView中显示所有内容；
 */
public class BottomListView extends ListView {

    public BottomListView(Context context) {
        super(context);
    }

    public BottomListView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public BottomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec can hold; with
        // AT_MOST the list measures all items and reports their total height.
        int maxHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, maxHeight);
    }

}
