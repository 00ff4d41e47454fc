/*
 * Adapter that delegates every item query, view creation, binding and lifecycle call to an inner
 * adapter. It re-sends the inner adapter's change notifications as its own, because the
 * RecyclerView only observes this wrapper. Positions, view types and ids pass through unchanged,
 * so both adapters share one position space.
 */
package com.js.movie;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述: 包装另一个列表适配器，转发数据、视图和刷新通知
 */
public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

    @SuppressWarnings("unchecked")
    public WrapperAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // The unchecked cast lets the wildcard adapter be called with a plain ViewHolder. Every
        // holder passed back in was created by the inner adapter through onCreateViewHolder.
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // Set in the constructor while this wrapper has no observers yet, because RecyclerView
        // rejects setHasStableIds once an observer is registered.
        setHasStableIds(inner.hasStableIds());
        // Without this observer, changes made on the inner adapter would never reach the
        // RecyclerView attached to this wrapper.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // Passing the payload on lets partial updates reach the payload form of
                // onBindViewHolder.
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A range move is re-sent as itemCount single moves. For example, moving 2 items
                // from position 2 to position 5 sends 2→5 and then 3→6.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The payload variant is delegated too, so the inner adapter's own partial-bind logic
        // applies.
        inner.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return inner.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Lifecycle callbacks are forwarded so the inner adapter can track and release views as if
        // it were attached directly.
        inner.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        inner.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        inner.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
