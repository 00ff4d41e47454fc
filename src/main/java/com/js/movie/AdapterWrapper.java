/*
 * Adds nothing but a second class name for WrapperAdapter, passing the wrapped adapter straight to
 * its constructor.
 */
package com.js.movie;

import android.support.v7.widget.RecyclerView;

/**
 * 描述: WrapperAdapter 的另一个名字
 */
public class AdapterWrapper extends WrapperAdapter {

    public AdapterWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
