/*
 * ViewPager subclass that adds no behavior; both constructors pass straight through to ViewPager.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ArticleAtlasViewPager extends ViewPager {

    public ArticleAtlasViewPager(Context context) {
        super(context);
    }

    public ArticleAtlasViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
