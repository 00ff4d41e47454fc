/*
 * Makes RecyclerView smooth scrolls to a position run at a fixed speed and stop with the target
 * item's start on the list's start. smoothScrollToPosition builds an inner LinearSmoothScroller,
 * starts it, and its overrides set the speed, snap and distance. The scroller asks the enclosing
 * manager for the scroll direction. canScrollVertically also depends on a boolean field.
 */
package com.ku.lan.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * When false, canScrollVertically reports false whatever the orientation.
     */
    private boolean enabled = true;

    public ScrollSpeedLinearLayoutManger(Context context) {
        // Vertical orientation, not reversed.
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SpeedScroller scroller = new SpeedScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public boolean canScrollVertically() {
        return enabled && super.canScrollVertically();
    }

    private class SpeedScroller extends LinearSmoothScroller {
        SpeedScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance that puts the view's start on the box's start, ignoring both ends and the
            // snap preference; e.g. a view starting at 300 with the box at 0 gives -300.
            return (boxStart - viewStart);
        }

        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to LinearLayoutManager, so the direction follows its orientation and
            // reverse-layout setting.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so about 1000 pixels take 300 ms whatever the screen
            // density.
            return 0.3f;
        }
    }
}
