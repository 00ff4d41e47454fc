/*
 * RecyclerView that calls a LoadMoreListener once the last adapter item is visible. This is
 * checked after each downward scroll step and whenever scrolling stops. A loadingMore flag blocks
 * repeat calls. The caller sets it with setLoadMore(true), and it is cleared by
 * setLoadMore(false), by a new adapter, or by a full change, insert or remove notification from
 * the adapter.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 描述: 滑到最后一项时通知加载更多；加载中（setLoadMore(true)）不再通知，
 * 直到适配器数据变化或调用 setLoadMore(false)
 */
public class XRecycleView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private Adapter observedAdapter;

    /**
     * Item-changed and item-moved notifications leave the flag set; only these three callbacks
     * reset it.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadingMore = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loadingMore = false;
        }
    };

    public XRecycleView(Context context) {
        this(context, null);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** 标记是否正在加载更多 */
    public void setLoadMore(boolean loadMore) {
        // Nothing here sets the flag on its own. Without setLoadMore(true), the listener fires
        // again on every downward scroll step while the last item stays visible.
        this.loadingMore = loadMore;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its later changes cannot clear the flag for
        // the new one.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // A fresh adapter starts with no load in progress.
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolls count; scrolling back up never triggers a load.
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Also catches a list that came to rest already at the end, for example after a fling.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** 最后一项可见且未在加载时通知加载更多 */
    void checkLoadMore() {
        if (loadMoreListener == null || loadingMore || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        int last = lastVisiblePosition();
        // For example, with 20 items, a last visible position of 19 fires and 18 does not.
        // NO_POSITION (-1) never fires, because count is at least 1 here.
        if (last >= count - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        // Layout managers other than linear or grid never trigger loading.
        return NO_POSITION;
    }
}
