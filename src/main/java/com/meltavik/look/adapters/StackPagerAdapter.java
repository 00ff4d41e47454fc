/*
 * Builds one pager page per open browser window from FragmentStackManager's list. Each page shows
 * the window's title over its default title. Tapping a page asks FragmentStackManager to switch to
 * that window and then finishes the hosting activity. The page count is read fresh on every call,
 * so the pager follows the list after notifyDataSetChanged.
 */
package com.meltavik.look.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavik.look.fragments.StackHoldFragment;

import java.util.List;

import stack.FragmentStackManager;

/**
 * 窗口管理页：每页一个窗口，点一页切到那个窗口并返回
 */
public class StackPagerAdapter extends FragmentStatePagerAdapter {

    public StackPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only the index is passed in; the page looks up its window when its view is created.
        return StackPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return FragmentStackManager.getInstance().getFragments().size();
    }

    public static class StackPageFragment extends Fragment {
        private static final String ARG_INDEX = "stack.page.index";

        static StackPageFragment newInstance(int index) {
            StackPageFragment fragment = new StackPageFragment();
            Bundle args = new Bundle();
            // Keeping the index in the arguments lets FragmentStatePagerAdapter recreate the page
            // with the same position after a state restore.
            args.putInt(ARG_INDEX, index);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final int index = getArguments().getInt(ARG_INDEX);
            TextView page = new TextView(getContext());
            page.setGravity(Gravity.CENTER);
            List<StackHoldFragment> windows = FragmentStackManager.getInstance().getFragments();
            // The window list may have shrunk since the page was made, and a page whose index is
            // now out of range is left without text.
            if (index < windows.size()) {
                page.setText(windows.get(index).getTitle() + "\n" + windows.get(index).getDefaultTitle());
            }
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentStackManager.getInstance().switchTo(index);
                    ((Activity) v.getContext()).finish();
                }
            });
            return page;
        }
    }
}
