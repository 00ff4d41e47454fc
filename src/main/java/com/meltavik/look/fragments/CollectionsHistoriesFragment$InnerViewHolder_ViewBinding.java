/*
 * Wires one history row's views into an InnerViewHolder: the constructor looks up each child of
 * the row by id and stores it in the holder's public fields, and unbind later nulls those fields
 * and the stored target so the holder no longer references the row's views. Call unbind at most
 * once per binding, because it throws IllegalStateException when the target is already cleared.
 */
package com.meltavik.look.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.meltavik.look.views.DragItemLayout;

public class CollectionsHistoriesFragment$InnerViewHolder_ViewBinding<T extends CollectionsHistoriesFragment.InnerViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CollectionsHistoriesFragment$InnerViewHolder_ViewBinding(T target,
                                                                    View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the row or the view has another
        // class, and the quoted field description goes into that error message.
        target.item_drag_layout = Utils.findRequiredViewAsType(source, R.id.item_histories_recycler_view_drag_item_layout, "field 'item_drag_layout'", DragItemLayout.class);
        target.item_collect = Utils.findRequiredViewAsType(source, R.id.container_item_histories_recycler_view_collect, "field 'item_collect'", ImageView.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.container_item_histories_recycler_view_title, "field 'item_title'", TextView.class);
        target.item_url = Utils.findRequiredViewAsType(source, R.id.container_item_histories_recycler_view_url, "field 'item_url'", TextView.class);
        // The two divider views are bound as plain View, so no class check is made for them.
        target.item_div_t = Utils.findRequiredView(source, R.id.item_histories_recycler_view_item_div_t, "field 'item_div_t'");
        target.item_div_b = Utils.findRequiredView(source, R.id.item_histories_recycler_view_item_div_b, "field 'item_div_b'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.item_drag_layout = null;
        target.item_collect = null;
        target.item_title = null;
        target.item_url = null;
        target.item_div_t = null;
        target.item_div_b = null;

        this.target = null;
    }
}
