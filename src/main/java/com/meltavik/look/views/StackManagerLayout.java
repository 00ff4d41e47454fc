/*
 * A window-switcher overlay built on FragmentStackManager. show() rebuilds one row per window from
 * the manager's list, marks the current one, then makes the overlay visible. Tapping a row
 * switches to that window and hides the overlay, and a row's close button removes that window and
 * rebuilds the list. The add button opens a new StackHoldFragment, and the shade closes the
 * overlay. All window state lives in the manager; this view keeps nothing but its rows.
 */
package com.meltavik.look.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ku.lan.R;
import com.meltavik.look.fragments.StackHoldFragment;

import java.util.List;

import stack.FragmentStackManager;

/**
 * 窗口管理：列出所有窗口，点一个切换过去，点 × 关闭，“新建窗口”开一个主页窗口
 */
public class StackManagerLayout extends FrameLayout {

    /**
     * Holds the window rows; emptied and refilled on every refresh.
     */
    private final LinearLayout listLayout;

    public StackManagerLayout(Context context) {
        this(context, null);
    }

    public StackManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_stack_manager_layout, this, true);
        listLayout = (LinearLayout) findViewById(R.id.view_stack_manager_layout_list);
        findViewById(R.id.view_stack_manager_layout_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentStackManager.getInstance().addFragment(StackHoldFragment.newInstance());
            }
        });
        findViewById(R.id.view_stack_manager_layout_shade).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        setVisibility(GONE);
    }

    public void show() {
        // Rebuilt before it becomes visible, so the rows match windows opened or closed since the
        // last show.
        refresh();
        setVisibility(VISIBLE);
    }

    private void refresh() {
        listLayout.removeAllViews();
        List<StackHoldFragment> windows = FragmentStackManager.getInstance().getFragments();
        int current = FragmentStackManager.getInstance().getCurrentIndex();
        for (int i = 0; i < windows.size(); i++) {
            // Each listener captures its row's position when the row is built; this stays correct
            // only because every removal rebuilds all rows.
            final int index = i;
            // Inflated with listLayout as parent but not attached, so the addView below applies
            // the full-width params it is given.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_stack_window, listLayout, false);
            TextView title = (TextView) row.findViewById(R.id.item_stack_window_title);
            title.setText(windows.get(i).getTitle());
            row.setSelected(i == current);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentStackManager.getInstance().switchTo(index);
                    hide();
                }
            });
            row.findViewById(R.id.item_stack_window_close).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentStackManager.getInstance().removeFragment(index);
                    // Removing a window shifts the later ones down one place, so the old indexes
                    // are replaced by a fresh build. Closing the only window still leaves one row,
                    // because the manager then opens a new window.
                    refresh();
                }
            });
            listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 用户收起窗口管理（点空白处、返回键）
     */
    public void close() {
        hide();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
