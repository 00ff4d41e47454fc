/*
 * Lays out a list row as its inflated content beside a hidden strip of menu buttons, and reveals
 * or hides the buttons on a horizontal swipe. The content takes whatever width the menu leaves, so
 * opening the menu narrows the content rather than sliding it. The touch handlers work as a pair:
 * interception records the down point and claims a clearly horizontal move. The touch handler then
 * compares the x distance with the touch slop to open or close the menu.
 */
package com.meltavik.look.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左滑出菜单的列表条目：布局里的第一个子 View 是条目内容，菜单按 addMenu 的顺序排在右侧
 */
public class DragItemLayout extends LinearLayout {

    private final LinearLayout menuLayout;
    private final int touchSlop;
    private float downX;
    private float downY;

    public DragItemLayout(Context context) {
        this(context, null);
    }

    public DragItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(HORIZONTAL);
        // The menu strip starts hidden and is only added as a child in onFinishInflate, after the
        // inflated content.
        menuLayout.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getItemContainerView();
        if (content != null) {
            // A width of 0 with weight 1 gives the content whatever space remains after the menu.
            content.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public View getItemContainerView() {
        return getChildAt(0);
    }

    public void addMenu(MenuBuilder builder) {
        TextView menu = new TextView(getContext());
        menu.setText(builder.title);
        menu.setTextColor(builder.titleColor);
        menu.setBackgroundColor(builder.backgroundColor);
        menu.setGravity(Gravity.CENTER);
        // This is 20dp of side padding in pixels, for example 40 on a density-2 screen.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        menu.setPadding(padding, 0, padding, 0);
        menu.setOnClickListener(builder.listener);
        menuLayout.addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void clearMenus() {
        menuLayout.removeAllViews();
        closeMenu();
    }

    public void openMenu() {
        if (menuLayout.getChildCount() > 0) {
            menuLayout.setVisibility(VISIBLE);
        }
    }

    public void closeMenu() {
        menuLayout.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    // Once a move is longer than the slop and more horizontal than vertical, the
                    // parent list is told not to take over and this view claims the rest of the
                    // gesture. The content then receives a cancel, so its click doesn't fire.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE || ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // For example, with a slop of 16 px, a drag from x=200 to x=150 gives -50 and opens
            // the menu. A drag from 200 to 230 gives +30 and closes it, and moves within 16 px
            // either way change nothing.
            if (dx < -touchSlop) {
                openMenu();
            } else if (dx > touchSlop) {
                closeMenu();
            }
            return true;
        }
        // Returning true for the down event keeps the following move and up events coming to this
        // view when no child took the touch.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    public static class MenuBuilder {
        private String title;
        private int backgroundColor;
        private int titleColor;
        private OnClickListener listener;

        public MenuBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MenuBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public MenuBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public MenuBuilder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
