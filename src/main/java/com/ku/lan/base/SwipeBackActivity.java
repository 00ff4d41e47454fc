/*
 * Lets an activity close when its content is dragged right from the left edge. setContentView
 * inflates the layout and, when swipe back is enabled, nests it in a lazily created
 * SwipeBackLayout. That layout records whether a touch began in the edge strip, and only then
 * passes events to a ViewDragHelper. The helper's callback moves the content, chooses on release
 * whether to slide it off or back, and finishes the activity once the content reaches the full
 * width. computeScroll drives the settle animation frame by frame.
 */
package com.ku.lan.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ku.lan.ui.BaseActivity;

/**
 * 描述: 可从屏幕左边缘向右滑动关闭的页面；子类在 initData 中初始化
 */
public abstract class SwipeBackActivity extends BaseActivity {

    private SwipeBackLayout swipeBackLayout;
    protected Context context;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied;
        // the wrapper or window supplies default params.
        View content = LayoutInflater.from(this).inflate(layoutResID, null);
        if (isSwipeBackEnabled()) {
            getSwipeBackLayout().addView(content);
            // The wrapper becomes the window content, so its only child is the view that the drag
            // helper moves.
            super.setContentView(getSwipeBackLayout());
        } else {
            super.setContentView(content);
        }
    }

    @Override
    protected void initViews() {
        // context is set before initData, so subclasses can already use it inside initData.
        context = this;
        initData();
    }

    protected abstract void initData();

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Created once and then reused, so the addView and super.setContentView calls in
        // setContentView work on the same layout.
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    /**
     * 包住页面内容：从打开的边缘按下并拖动时内容跟手移动，
     * 松手时超过三分之一宽度（或快速滑动）就关闭页面，否则弹回
     */
    public static class SwipeBackLayout extends FrameLayout {

        /**
         * Release threshold: at a width of 1080 px, the content's left edge must pass 360 px to
         * close.
         */
        private static final float FINISH_RATIO = 1 / 3f;

        private final Activity activity;
        private final ViewDragHelper dragHelper;
        private int edgeFlags = ViewDragHelper.EDGE_LEFT;
        private int edgeSize;
        private boolean downInEdge;
        private boolean finishing;

        public SwipeBackLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            // 20 dp in pixels; at density 3 this is 60 px.
            this.edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
            this.dragHelper = ViewDragHelper.create(this, new DragCallback());
        }

        /** 可拖动的边缘，ViewDragHelper.EDGE_LEFT（1）等 */
        public void setEdgeTrackingEnabled(int edgeFlags) {
            this.edgeFlags = edgeFlags;
        }

        /** 边缘区域的宽度（像素） */
        public void setEdgeSize(int size) {
            this.edgeSize = size;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Decided only on ACTION_DOWN and kept for the rest of the gesture. Only the
                // EDGE_LEFT flag is checked, so other flags turn swiping off. Example: with
                // edgeSize 60, a touch down at x 50 qualifies and one at x 80 does not.
                downInEdge = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0 && ev.getX() <= edgeSize;
            }
            if (!downInEdge) {
                return false;
            }
            // If the helper throws IllegalArgumentException for an event, the gesture is simply
            // not intercepted.
            try {
                return dragHelper.shouldInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!downInEdge) {
                return super.onTouchEvent(event);
            }
            // Returning true keeps the rest of the gesture coming to this layout.
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            // continueSettling stays true while the settle animation is moving; posting another
            // invalidation keeps computeScroll called each frame until it stops.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        private class DragCallback extends ViewDragHelper.Callback {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured, but only in a gesture that began in the edge strip
                // and only before finishing starts.
                return downInEdge && !finishing;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper capture horizontal drags even over clickable
                // children.
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between 0 and the width. At a width of 1080, a left of -30
                // becomes 0 and a left of 1200 becomes 1080.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // At a width of 1080, a release at left 400 closes because 400 > 360. A release at
                // 200 closes only with a rightward fling faster than eight times the helper's
                // minimum velocity; leftward flings have negative xvel and never qualify.
                boolean close = child.getLeft() > getWidth() * FINISH_RATIO || xvel > dragHelper.getMinVelocity() * 8;
                // A target of the full width slides the content off and a target of 0 brings it
                // back; invalidate starts the computeScroll loop.
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Position updates can keep arriving at the full width. The finishing flag calls
                // finish once and also stops any new capture.
                if (left >= getWidth() && !finishing) {
                    finishing = true;
                    activity.finish();
                }
            }
        }
    }
}
