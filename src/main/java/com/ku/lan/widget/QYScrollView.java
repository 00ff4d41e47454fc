/*
 * Forwards every scroll position change to one optional listener after the ScrollView has handled
 * it.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * QYScrollView 处理onScrollChanged
 */

public class QYScrollView extends ScrollView {
	private OnScrollChangedListener mOnScrollChangedListener = null;

	public QYScrollView(Context context) {
		super(context);
	}

	public QYScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setScrollViewListener(OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			// l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the
			// previous ones.
			mOnScrollChangedListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	public interface OnScrollChangedListener {
		void onScrollChanged2(QYScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
