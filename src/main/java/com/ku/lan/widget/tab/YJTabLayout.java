/*
 * TabLayout that can place a given Tab at any index, padding with blank tabs as needed. It reports
 * selection and reselection by position. setTab carries the old tab's text and selected state over
 * to the replacement.
 */
package com.ku.lan.widget.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 描述: 频道标签栏；可按位置放入自定义标签，并把选中的位置报告给监听
 */
public class YJTabLayout extends TabLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public YJTabLayout(Context context) {
        super(context);
    }

    public YJTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 保证第 index 个标签存在 */
    public void createTab(int index) {
        // Appends unselected blank tabs. For example, index 2 on an empty bar adds three tabs,
        // while an index that already exists adds nothing.
        while (getTabCount() <= index) {
            addTab(newTab(), false);
        }
    }

    /** 用 tab 替换第 index 个标签，保留选中状态 */
    public void setTab(Tab tab, int index) {
        createTab(index);
        Tab old = getTabAt(index);
        boolean selected = old != null && old.isSelected();
        // A replacement with no text inherits the old tab's text; one with its own text keeps it.
        if (old != null && tab.getText() == null) {
            tab.setText(old.getText());
        }
        removeTabAt(index);
        // Re-added at the same index, selected only if the tab it replaced was selected.
        addTab(tab, index, selected);
    }

    public Tab getTab(int index) {
        return getTabAt(index);
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        // Each call adds another listener, and earlier ones keep firing. Unselect events are not
        // reported.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselect(tab.getPosition());
            }
        });
    }
}
