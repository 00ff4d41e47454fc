/*
 * LinearLayoutManager that logs IndexOutOfBoundsException from child layout instead of letting it
 * propagate, can block vertical scrolling, and smooth-scrolls so the target item lands at the top.
 * smoothScrollToPosition builds a LinearScroller that asks the outer manager for the scroll
 * direction and aligns the item's start with the list's start.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.js.movie.ErrorLogger;

/**
 * 自定义LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * When false, canScrollVertically returns false whatever the orientation.
     */
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        /**
         * 捕获布局子View时抛出的IndexOutOfBoundsException并记录
         */
        try{
            super.onLayoutChildren(recycler,state);
        }catch (IndexOutOfBoundsException e){
            // The exception does not reach RecyclerView; that layout pass simply ends early.
            ErrorLogger.log(e);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearScroller linearScroller = new LinearScroller(recyclerView.getContext());
        linearScroller.setTargetPosition(position);
        startSmoothScroll(linearScroller);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    private class LinearScroller extends LinearSmoothScroller {

        LinearScroller(Context context) {
            super(context);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Always aligns the view's start with the box start and ignores snapPreference; e.g. a
            // view starting at 300 in a box starting at 0 gives dt = -300.
            return boxStart - viewStart;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A fixed 0.3 ms per pixel regardless of screen density, so a 1000-pixel scroll takes
            // about 300 ms.
            return 0.3f;
        }

    }
}
