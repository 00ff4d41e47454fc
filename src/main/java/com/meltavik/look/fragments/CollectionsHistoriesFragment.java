/*
 * Shows the browsing history as a vertical list, with an empty-state layout when there is nothing
 * to show. onCreateView binds the views and builds the list, which loads histories from
 * HistoryManager into a lazily created HistoryAdapter; setUserVisibleHint reloads them each time
 * the page becomes visible after its view exists. Each row can open its URL in MainActivity,
 * toggle whether that URL is collected (CollectManager and Realm), or delete the entry through a
 * swipe menu. The adapter fills its own list with addAll, so removing a row there leaves the list
 * HistoryManager returned untouched.
 */
package com.meltavik.look.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ku.lan.R;
import com.meltavik.look.activities.CollectionActivity;
import com.meltavik.look.activities.MainActivity;
import com.meltavik.look.views.DragItemLayout;

import manager.CollectManager;
import manager.HistoryManager;
import model.CollectItem;
import model.HistoryItem;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CollectionsHistoriesFragment extends BaseFragment {

    public static CollectionsHistoriesFragment newInstance() {
        return new CollectionsHistoriesFragment();
    }

    @BindView(R.id.fragment_histories_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fragment_histories_empty_layout)
    public LinearLayout mEmptyLayout;

    private HistoryAdapter historyAdapter;
    /**
     * Becomes 1 once onCreateView has bound the views; setUserVisibleHint checks it because the
     * hint can arrive before mRecyclerView and mEmptyLayout exist.
     */
    private int viewCreated = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_collections_histories, container, false);
        // Binding must come before setupRecyclerView, which uses mRecyclerView and, through
        // loadHistories, mEmptyLayout.
        ButterKnife.bind(this, contentView);
        setupRecyclerView();
        viewCreated = 1;

        return contentView;
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(getHistoryAdapter());
        mRecyclerView.setHasFixedSize(true);
        loadHistories();
    }

    private void loadHistories() {

        List<HistoryItem> histories = HistoryManager.getInstance().getHistories();
        // Null and empty both show the empty layout and give the adapter an empty list, so rows
        // from an earlier load are dropped once all history is gone.
        if (null != histories && histories.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
            getHistoryAdapter().setHistories(histories);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            getHistoryAdapter().setHistories(new ArrayList<HistoryItem>());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloading on every visible hint makes the list pick up histories added while the page
        // was hidden.
        if (viewCreated == 1 && isVisibleToUser) {
            this.loadHistories();
        }
    }

    /**
     * Created on first use, so setupRecyclerView and every later loadHistories call share one
     * adapter instance.
     */
    private HistoryAdapter getHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new HistoryAdapter();
        }

        return historyAdapter;
    }

    private class HistoryAdapter extends RecyclerView.Adapter<InnerViewHolder> {

        private List<HistoryItem> histories;

        /**
         * Copies the items into the adapter's own list instead of keeping the caller's reference;
         * DeleteHistoryListener's removals then change only this list.
         */
        public void setHistories(List<HistoryItem> histories) {
            this.getHistories().clear();
            this.getHistories().addAll(histories);
            notifyDataSetChanged();
        }

        public List<HistoryItem> getHistories() {
            if (null == histories) {
                histories = new ArrayList<>();
            }

            return histories;
        }

        @Override
        public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InnerViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_histories_recycler_view, null));
        }

        @Override
        public void onBindViewHolder(InnerViewHolder holder, int i) {

            HistoryItem history = this.getHistories().get(i);

            holder.item_title.setText(history.getTitle());
            holder.item_url.setText(history.getUrl());

            // A fresh delete menu is built on every bind, and clearMenus removes the one added for
            // the row's previous item, since holders are reused.
            DragItemLayout.MenuBuilder builder = new DragItemLayout.MenuBuilder();
            builder.setTitle("删除").setBackgroundColor(Color.RED).setTitleColor(Color.WHITE)
                    .setOnClickListener(new DeleteHistoryListener(holder.item_drag_layout, history));

            holder.item_drag_layout.clearMenus();
            holder.item_drag_layout.addMenu(builder);

            // Collected state is looked up by URL on each bind, so the notifyDataSetChanged calls
            // after a toggle redraw the icon from the store's current contents.
            boolean isCollected = CollectManager.getInstance(getContext())
                    .findByUrl(history.getUrl()) != null;

            holder.item_collect.setSelected(isCollected);
            holder.item_collect.setOnClickListener(new CollectToggleListener(history));
            holder.item_drag_layout.getItemContainerView().setOnClickListener(new OpenHistoryListener(history));
        }

        @Override
        public int getItemCount() {
            return this.getHistories().size();
        }

        /**
         * Opens the entry in MainActivity, nesting the URL in a Bundle under "main.argument.url"
         * inside the extra "main.argument.bundle"; the fragment's context has to be a
         * CollectionActivity for the cast to succeed.
         */
        private class OpenHistoryListener implements View.OnClickListener {

            private HistoryItem hisotry;

            public OpenHistoryListener(HistoryItem hisotry) {
                this.hisotry = hisotry;
            }

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), MainActivity.class);
                Bundle args = new Bundle();
                args.putString("main.argument.url", hisotry.getUrl());
                intent.putExtra("main.argument.bundle", args);
                ((CollectionActivity) getContext()).startActivity(intent);
            }
        }

        private class CollectToggleListener implements View.OnClickListener {

            private HistoryItem history;

            public CollectToggleListener(HistoryItem history) {
                this.history = history;
            }

            @Override
            public void onClick(View v) {
                // The selected state set in onBindViewHolder decides the direction: selected means
                // the URL is already collected and gets deleted; otherwise a new CollectItem with
                // the current time is saved.
                if (v.isSelected()) {

                    CollectManager.getInstance(getContext())
                            .deleteByUrl(history.getUrl());
                    HistoryAdapter.this.notifyDataSetChanged();
                } else {

                    CollectItem collectItem = new CollectItem();
                    collectItem.setTime(System.currentTimeMillis());
                    collectItem.setTitle(history.getTitle());
                    collectItem.setUrl(history.getUrl());

                    // On a RuntimeException the transaction is cancelled only if it is still open,
                    // then the exception is rethrown; finally closes this Realm instance on every
                    // path.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        realm.beginTransaction();
                        realm.copyToRealm(collectItem);
                        realm.commitTransaction();
                    } catch (RuntimeException e) {
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        throw e;
                    } finally {
                        realm.close();
                    }
                    HistoryAdapter.this.notifyDataSetChanged();
                }
            }
        }

        private class DeleteHistoryListener implements View.OnClickListener {

            private HistoryItem history;
            private DragItemLayout dragLayout;

            public DeleteHistoryListener(DragItemLayout dragLayout, HistoryItem history) {
                this.history = history;
                this.dragLayout = dragLayout;
            }

            @Override
            public void onClick(View v) {

                // The swipe menu is closed first, then the entry leaves the adapter's list
                // (matched by equals) and the store (by id), and notifyDataSetChanged redraws
                // every row.
                dragLayout.closeMenu();
                HistoryAdapter.this.getHistories().remove(this.history);
                HistoryManager.getInstance().deleteHistory(this.history.getId());
                HistoryAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the public fields through the matching
     * _ViewBinding class when the holder is constructed.
     */
    public class InnerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_histories_recycler_view_drag_item_layout)
        public DragItemLayout item_drag_layout;

        @BindView(R.id.container_item_histories_recycler_view_collect)
        public ImageView item_collect;

        @BindView(R.id.container_item_histories_recycler_view_title)
        public TextView item_title;

        @BindView(R.id.container_item_histories_recycler_view_url)
        public TextView item_url;

        @BindView(R.id.item_histories_recycler_view_item_div_t)
        public View item_div_t;

        @BindView(R.id.item_histories_recycler_view_item_div_b)
        public View item_div_b;


        public InnerViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
