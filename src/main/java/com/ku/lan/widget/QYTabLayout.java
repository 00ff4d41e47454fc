/*
 * A bottom tab bar whose inflated children are the tabs. Tapping a tab moves the bound ViewPager
 * to the page with the same index, except index 2, which only logs an analytics event. Page
 * changes mark the matching ImageView child selected and send analytics. Every tab's touches pass
 * through TabTouchListener, which records the touched index and feeds the shared GestureDetector,
 * so a double tap on the tab already showing reaches the long-click listener. bindViewPager has to
 * be called before the first tap, because onClick reads the pager without a null check.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ku.lan.manager.StatManager;
import com.ku.lan.util.ClickUtils;
import com.umeng.analytics.MobclickAgent;

public class QYTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    private ViewPager viewPager;
    /**
     * Index of the last tapped tab, returned by getIndex; it stays 0 until a tap.
     */
    private int currentIndex = 0;
    private OnTabClickListener tabClickListener;
    private OnTabLongClickListener tabLongClickListener;
    /**
     * True when the last tap hit the tab whose page was already showing; onDoubleTap only fires
     * its callback while it is set.
     */
    private boolean selectedTabClicked;
    /**
     * Written by TabTouchListener on each ACTION_DOWN and read in onDoubleTap to name the tab.
     */
    int tabIndex;
    /**
     * One detector shared by all tabs; it only sees events through onTouch.
     */
    GestureDetector gestureDetector = new GestureDetector(new TabGestureListener());

    public QYTabLayout(Context context) {
        this(context, null);
    }

    public QYTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QYTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist, so only those children get click and touch listeners.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(this);
            child.setOnTouchListener(new TabTouchListener(this));
        }
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public void setTabLongClickListener(OnTabLongClickListener tabLongClickListener) {
        this.tabLongClickListener = tabLongClickListener;
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils.isFastClick reports are ignored entirely, with no state change.
        if (!ClickUtils.isFastClick(view)) {
            currentIndex = indexOfChild(view);
            int curIndex = viewPager.getCurrentItem();
            // Compared before setCurrentItem, so the flag reflects the page shown before this tap:
            // with page 1 showing, tapping tab 1 sets it true.
            if (currentIndex != curIndex) {
                selectedTabClicked = false;
            } else {
                selectedTabClicked = true;
            }
            // Tab 2 leaves the pager on its current page, but the click listener is still told
            // index 2.
            if (indexOfChild(view) != 2) {
                viewPager.setCurrentItem(indexOfChild(view));
            } else {
                MobclickAgent.onEvent(getContext(), "bottom_find");
            }
            if (tabClickListener != null) {
                tabClickListener.onTabClick(view, currentIndex);
            }
        }
    }

    /**
     * Registers for page changes and selects the current page's tab right away; binding twice adds
     * this listener twice.
     */
    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        int currentItem = viewPager.getCurrentItem();
        updateTabSelection(currentItem);
    }

    public void updateTabSelection(int index) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only ImageView children change selected state; other children are left as they are.
            if (child instanceof ImageView) {
                if (index == i) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
        if (getContext() != null) {
            // Fires on every selection update, including the first one from bindViewPager; index 2
            // sends no event here.
            switch (index) {
                case 0:
                    MobclickAgent.onEvent(getContext(), "bottom_main");
                    break;
                case 1:
                    MobclickAgent.onEvent(getContext(), "bottom_order");
                    StatManager.getInstance().report(12);
                    break;
                case 3:
                    MobclickAgent.onEvent(getContext(), "bottom_live");
                    StatManager.getInstance().report(15);
                    break;
                case 4:
                    MobclickAgent.onEvent(getContext(), "bottom_cache");
                    break;
            }
        }
    }

    public int getIndex() {
        return currentIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch still goes on to the tab's click handling; the detector only
        // watches.
        gestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int index);
    }

    public interface OnTabLongClickListener {
        void onTabLongClick(int index);
    }

    class TabGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // With page 1 showing, tapping tab 1 sets selectedTabClicked, and a second tap within
            // the double-tap window calls onTabLongClick(1).
            if (tabLongClickListener != null && selectedTabClicked) {
                tabLongClickListener.onTabLongClick(tabIndex);
            }
            return super.onDoubleTap(e);
        }
    }

    /** 记下按到的是第几个标签，再交给双击检测 */
    static class TabTouchListener implements View.OnTouchListener {
        private final QYTabLayout layout;

        TabTouchListener(QYTabLayout layout) {
            this.layout = layout;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The index is stored on the down event so that onDoubleTap, which has no view,
                // knows which tab was touched.
                layout.tabIndex = layout.indexOfChild(view);
            }
            return layout.onTouch(view, event);
        }
    }
}
