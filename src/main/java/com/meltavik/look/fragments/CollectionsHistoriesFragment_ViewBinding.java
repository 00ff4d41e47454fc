/*
 * Fills and clears the two view fields CollectionsHistoriesFragment uses: the constructor looks up
 * the list and the empty-state layout by id in the fragment's root view, and unbind nulls them and
 * its stored target.
 */
package com.meltavik.look.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class CollectionsHistoriesFragment_ViewBinding<T extends CollectionsHistoriesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectionsHistoriesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_histories_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.fragment_histories_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mEmptyLayout = null;

        this.target = null;
    }
}
