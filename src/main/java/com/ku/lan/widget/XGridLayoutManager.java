/*
 * GridLayoutManager whose layout pass catches IndexOutOfBoundsException from the superclass,
 * abandoning that pass instead of crashing.
 */
package com.ku.lan.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描述: 数据在布局过程中被替换时不崩溃的 GridLayoutManager
 */
public class XGridLayoutManager extends GridLayoutManager {

    public XGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When the exception is caught, this pass is left unfinished and nothing here retries
            // it; the next requested layout runs the full pass again.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 列表在布局时被刷新（Inconsistency detected），等下一次布局
        }
    }
}
