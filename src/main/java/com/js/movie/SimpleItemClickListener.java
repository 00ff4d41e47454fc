/*
 * Turns raw touches on a RecyclerView into item clicks, long clicks and child-view clicks for
 * BaseQuickAdapter lists. Every touch is fed to a GestureDetector built for the current
 * RecyclerView. Single taps and long presses then reach dispatch, which maps the touched row to a
 * data position and picks the callback. onInterceptTouchEvent always returns false, so the
 * listener never takes the gesture and scrolling and the rows' own handlers keep working.
 */
package com.js.movie;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述: 列表点击分发：点在 addOnClickListener 登记的子控件上回调 onItemChildClick，
 * 否则回调 onItemClick；长按回调 onItemLongClick。位置不含头部，头尾行不回调
 */
public abstract class SimpleItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /** 子控件长按：默认不处理 */
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Rebuilds the detector when a different RecyclerView sends a touch, so one listener
        // instance follows whichever view last reported one.
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureListener());
        }
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event to the RecyclerView and its children; the detector only
        // observes it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }

    void dispatch(MotionEvent e, boolean longPress) {
        // Finds the row under the touch point. A tap between rows or in padding gives null and is
        // ignored, as is any adapter that isn't a BaseQuickAdapter.
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        // Layout position minus the header count gives the data index. For example, with one
        // header the row at layout position 3 is data item 2. A header gives a negative index and
        // a footer gives an index at or past the data size, so both are dropped.
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // A long press always reports the whole row, even when it lands on a registered child
        // view.
        if (longPress) {
            onItemLongClick(adapter, itemView, position);
            return;
        }
        if (holder instanceof BaseViewHolder) {
            // Only ids registered through addOnClickListener are checked, in the holder's order.
            // The first visible child under the touch handles the tap and ends dispatch.
            for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View child = itemView.findViewById(id);
                if (child != null && child.isShown() && contains(child, e)) {
                    onItemChildClick(adapter, child, position);
                    return;
                }
            }
        }
        // No registered child was hit, so the tap counts as a click on the whole row.
        onItemClick(adapter, itemView, position);
    }

    /**
     * Checks whether the raw screen point, shifted by the root view's screen offset, lies inside
     * the child's global visible rectangle.
     */
    private static boolean contains(View view, MotionEvent e) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] rvLocation = new int[2];
        ((View) view.getRootView()).getLocationOnScreen(rvLocation);
        return rect.contains((int) e.getRawX() - rvLocation[0], (int) e.getRawY() - rvLocation[1]);
    }
}
