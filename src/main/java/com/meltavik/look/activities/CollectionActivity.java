/*
 * Shows bookmarks and browsing history as two swipeable pages, with tab buttons that jump between
 * them. The bookmark page copies entries from CollectManager into an in-memory list and reloads
 * that list after each delete. A tapped entry opens in MainActivity, with its URL packed in a
 * Bundle under EXTRA_BUNDLE. Each row uses a swipe-to-reveal layout whose only menu button deletes
 * the entry.
 */
package com.meltavik.look.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ku.lan.R;
import com.meltavik.look.fragments.BaseFragment;
import com.meltavik.look.fragments.CollectionsHistoriesFragment;
import com.meltavik.look.views.DragItemLayout;

import java.util.ArrayList;
import java.util.List;

import manager.CollectManager;
import model.CollectItem;

/**
 * 收藏夹：第一页书签，第二页浏览记录
 */
public class CollectionActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        mViewPager = (ViewPager) findViewById(R.id.activity_collection_view_pager);
        // FragmentPagerAdapter keeps created page fragments in the fragment manager, so getItem is
        // only asked for pages that don't exist yet. Position 0 is bookmarks and 1 is history,
        // matching the tab indices set below.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? CollectionsFragment.newInstance() : CollectionsHistoriesFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        findViewById(R.id.activity_collection_tab_collections).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        findViewById(R.id.activity_collection_tab_histories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        findViewById(R.id.activity_collection_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 书签列表，左滑删除，点一条在浏览器里打开
     */
    public static class CollectionsFragment extends BaseFragment {

        private RecyclerView mRecyclerView;
        private View mEmptyLayout;
        /**
         * The list is final and refilled in place, so the adapter, which reads it by position,
         * always sees what load last put there.
         */
        private final List<CollectItem> items = new ArrayList<>();

        public static CollectionsFragment newInstance() {
            return new CollectionsFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View contentView = inflater.inflate(R.layout.fragment_collections_histories, container, false);
            mRecyclerView = (RecyclerView) contentView.findViewById(R.id.fragment_histories_recycler_view);
            mEmptyLayout = contentView.findViewById(R.id.fragment_histories_empty_layout);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter must be set before load runs, because load calls
            // getAdapter().notifyDataSetChanged() and would otherwise get null.
            mRecyclerView.setAdapter(new CollectAdapter());
            load();
            return contentView;
        }

        /**
         * Replaces the list contents with CollectManager's current bookmarks, shows the empty view
         * when there are none, and redraws every row.
         */
        private void load() {
            items.clear();
            items.addAll(CollectManager.getInstance(getContext()).getCollections());
            mEmptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }

        private class CollectAdapter extends RecyclerView.Adapter<CollectHolder> {

            @Override
            public CollectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CollectHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_histories_recycler_view, parent, false));
            }

            @Override
            public void onBindViewHolder(CollectHolder holder, int position) {
                final CollectItem item = items.get(position);
                holder.title.setText(item.getTitle());
                holder.url.setText(item.getUrl());
                final DragItemLayout dragLayout = holder.dragLayout;
                // Rows are recycled, so the old menu is removed first. Otherwise each rebind would
                // add another delete button to the same row, and an open menu would carry over to
                // a different entry.
                dragLayout.clearMenus();
                dragLayout.addMenu(new DragItemLayout.MenuBuilder().setTitle("删除")
                        .setBackgroundColor(Color.RED).setTitleColor(Color.WHITE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dragLayout.closeMenu();
                                // item is the entry bound when this listener was made. After the
                                // delete the whole list is reloaded, instead of one row being
                                // removed, so positions stay in step with CollectManager.
                                CollectManager.getInstance(getContext()).deleteByUrl(item.getUrl());
                                load();
                            }
                        }));
                dragLayout.getItemContainerView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the same hand-off SearchActivity uses: the URL goes in an inner
                        // Bundle under EXTRA_URL, and that Bundle goes in the intent under
                        // EXTRA_BUNDLE.
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        Bundle args = new Bundle();
                        args.putString(MainActivity.EXTRA_URL, item.getUrl());
                        intent.putExtra(MainActivity.EXTRA_BUNDLE, args);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }
    }

    static class CollectHolder extends RecyclerView.ViewHolder {
        final DragItemLayout dragLayout;
        final TextView title;
        final TextView url;

        CollectHolder(View itemView) {
            super(itemView);
            dragLayout = (DragItemLayout) itemView.findViewById(R.id.item_histories_recycler_view_drag_item_layout);
            title = (TextView) itemView.findViewById(R.id.container_item_histories_recycler_view_title);
            url = (TextView) itemView.findViewById(R.id.container_item_histories_recycler_view_url);
            // The row layout is shared with the history list. Its collect button is hidden here
            // because every entry on this page is already a bookmark.
            itemView.findViewById(R.id.container_item_histories_recycler_view_collect).setVisibility(View.GONE);
        }
    }
}
