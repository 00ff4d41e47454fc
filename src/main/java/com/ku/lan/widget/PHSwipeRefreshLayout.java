/*
 * Lets the refresh layout coexist with horizontally scrolling children by deciding, on each
 * intercepted event, whether the drag is sideways or vertical. ACTION_DOWN records the start point
 * and the first pointer's id. ACTION_MOVE compares travel against the paging touch slop: a mainly
 * horizontal drag is left to the children and the parent is asked not to intercept, while a
 * vertical drag goes to the base class's pull-to-refresh handling. UP and CANCEL clear the tracked
 * pointer, and POINTER_UP passes tracking to another finger.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * 解决SwipeRefreshLayout横向滑动冲突
 */
public class PHSwipeRefreshLayout extends SwipeRefreshLayout {
	/**
	 * INVALID_POINTER_ID means no gesture is being tracked, so MOVE skips the direction test and
	 * goes straight to the base class.
	 */
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;

	/**
	 * Distance in pixels a finger must travel before a drag counts as horizontal or vertical.
	 */
	private int touchSlop;

	private float lastMotionX;
	private float lastMotionY;
	private float initialMotionX;
	private float initialMotionY;

	public PHSwipeRefreshLayout(Context context) {
		super(context);
		initTouchSlop(context);
	}

	public PHSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}

	private void initTouchSlop(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledPagingTouchSlop();
	}

	private void resetTouchState() {
		activePointerId = MotionEvent.INVALID_POINTER_ID;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean ret = false;
		final int action = event.getAction() & MotionEventCompat.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				final int activePointerId = this.activePointerId;
				if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
					break;
				}
				final int pointerIndex = event.findPointerIndex(activePointerId);
				final float x = event.getX(pointerIndex);
				// Horizontal travel is measured from lastMotionX, which moves once a sideways drag
				// is seen, while vertical travel is always measured from the down point.
				final float xDiff = x - lastMotionX;
				final float absXDiff = Math.abs(xDiff);
				final float y = event.getY(pointerIndex);
				final float yDiff = y - initialMotionY;
				final float absYDiff = Math.abs(yDiff);

				// With touchSlop 16, a move of x 20 and y 10 counts as horizontal, while x 10 and
				// y 20 is passed to the base class.
				if (absXDiff > touchSlop && absXDiff > absYDiff) {
					requestDisallowParentIntercept(true);
					// Resets the horizontal reference to exactly one slop from the start, e.g.
					// start 100 and slop 16 gives 116 for a rightward drag, so later moves measure
					// from there.
					lastMotionX = xDiff > 0 ? initialMotionX + touchSlop :
							initialMotionX - touchSlop;
					lastMotionY = y;
					return false;
				} else if (absYDiff > touchSlop) {
					return super.onInterceptTouchEvent(event);
				}
				break;

			case MotionEvent.ACTION_DOWN:
				initialMotionX = lastMotionX = event.getX();
				initialMotionY = lastMotionY = event.getY();
				this.activePointerId = event.getPointerId(0);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				resetTouchState();
				return false;

			case MotionEvent.ACTION_POINTER_UP:
				onSecondaryPointerUp(event);
				break;
		}
		// DOWN, POINTER_UP and undecided MOVE events still reach the base class, so it keeps its
		// own touch state in step.
		ret = super.onInterceptTouchEvent(event);
		return ret;
	}

	private void onSecondaryPointerUp(MotionEvent event) {
		final int pointerIndex = MotionEventCompat.getActionIndex(event);
		final int pointerId = event.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastMotionX = event.getX(newPointerIndex);
			activePointerId = event.getPointerId(newPointerIndex);
		}
	}

	private void requestDisallowParentIntercept(boolean b) {
		// The parent is null while the view is detached, in which case nothing is requested.
		ViewParent parent = getParent();
		if (null != parent) {
			parent.requestDisallowInterceptTouchEvent(b);
		}
	}
}
