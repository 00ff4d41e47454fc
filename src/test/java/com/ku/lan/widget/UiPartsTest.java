/*
 * Robolectric checks for two of the app's widgets: XRecycleView's load-more callback and
 * YJTabLayout's tie to a ViewPager. Each test builds its widget in the themed context, drives it
 * by scrolling, laying out or selecting, and asserts on what its listeners recorded into local
 * lists and arrays. The adapters at the bottom supply fixed-height rows and titled empty pages, so
 * positions and scroll distances can be worked out exactly.
 */
package com.ku.lan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.ku.lan.R;
import com.ku.lan.widget.tab.YJTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiPartsTest {

    /**
     * Widgets are created in the app's theme rather than the bare application, so theme attributes
     * they look up resolve as they do in the app.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void loadMoreFiresAtTheEndOnceUntilNewDataArrives() {
        // Ten rows of 100px in the 500px-tall box from layout make 1000px, so the last row (900 to
        // 1000) only comes into view once the list has scrolled 500px; at 200px the view shows
        // rows 2 to 6.
        final List<Integer> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) items.add(i);
        final int[] requests = {0};
        final XRecycleView list = new XRecycleView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        final RowAdapter adapter = new RowAdapter(items);
        list.setAdapter(adapter);
        // as the list screens do: mark the load as running inside onLoadMore
        list.setLoadMoreListener(new XRecycleView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                requests[0]++;
                // The later assertions expect this mark to hold off further requests until new
                // data comes in.
                list.setLoadMore(true);
            }
        });
        layout(list);

        list.scrollBy(0, 200);
        assertEquals("last row not yet visible", 0, requests[0]);
        // RecyclerView stops scrolling at its end, so 2000 just brings it to the 500px limit with
        // row 9 in view.
        list.scrollBy(0, 2000);
        assertEquals(1, requests[0]);
        // Another scroll at the end and an idle-state call, both while the load is still marked
        // running; neither may add a request.
        list.scrollBy(0, 50);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("no second request while loading", 1, requests[0]);

        // the next page arrives: the list ends the load by itself
        items.add(10);
        items.add(11);
        adapter.notifyItemRangeInserted(10, 2);
        // Re-laid out so the new rows exist; 12 rows make 1200px, so the next scroll stops at 700
        // with row 11 in view.
        layout(list);
        list.scrollBy(0, 2000);
        assertEquals(2, requests[0]);
    }

    @Test
    public void customTabsKeepTheSelectionAndSelectedPagesAreReported() {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new TitlePagerAdapter("推荐", "搞笑", "音乐"));
        YJTabLayout tabs = new YJTabLayout(context);
        tabs.setupWithViewPager(pager);
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectListener(new YJTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected.add(position);
            }

            @Override
            public void onTabReselect(int position) {
                // A reselect is stored as the negated position so both callbacks share one list;
                // for position 0 the two look the same.
                selected.add(-position);
            }
        });
        pager.setCurrentItem(1);
        assertEquals(1, (int) selected.get(0));

        // SoybeanListFragment's way: a custom view per channel, placed at its index
        for (int i = 0; i < 3; i++) {
            TextView view = new TextView(context);
            tabs.createTab(i);
            tabs.setTab(tabs.newTab().setCustomView(view), i);
        }
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getTab(1).isSelected());
        assertEquals("搞笑", tabs.getTab(1).getText().toString());

        View custom = tabs.getTab(2).getCustomView();
        tabs.getTab(2).select();
        assertSame(custom, tabs.getTab(2).getCustomView());
        // Selecting a tab must move the pager too, keep its custom view object and end with a
        // report of position 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, (int) selected.get(selected.size() - 1));
    }

    /**
     * The list is never attached to a window, so nothing lays it out on its own; this gives it a
     * fixed 300x500 box and makes it create its visible rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 500);
    }

    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object the test appends to, so getItemCount follows it; appends still need
         * a notify call before the list shows them.
         */
        private final List<Integer> items;

        RowAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class TitlePagerAdapter extends PagerAdapter {
        private final String[] titles;

        TitlePagerAdapter(String... titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are empty views, and instantiateItem returns the view itself, which is why
            // isViewFromObject compares by identity.
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
