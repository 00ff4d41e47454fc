/*
 * Adds no behaviour: each constructor passes its arguments straight to PercentRelativeLayout, so
 * percent-based child params in XML work exactly as on the support class.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

/**
 * 描述: 按百分比摆放子控件的广告/图片容器
 */
public class YJPercentRelativeLayout extends PercentRelativeLayout {

    public YJPercentRelativeLayout(Context context) {
        super(context);
    }

    public YJPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJPercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
