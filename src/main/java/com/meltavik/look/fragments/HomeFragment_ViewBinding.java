/*
 * Connects HomeFragment to its layout: the constructor finds the two lists and two image views by
 * id and attaches debounced click listeners that call scan and goSearch on the fragment. It keeps
 * both clicked views so unbind can remove their listeners as well as null the fragment's fields;
 * unbind throws if run a second time.
 */
package com.meltavik.look.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_homepage_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.fragment_homepage_replace = Utils.findRequiredViewAsType(source, R.id.fragment_homepage_replace, "field 'fragment_homepage_replace'", RecyclerView.class);
        // The scan view is looked up once and used both as the iv_scan field, through castView,
        // and as the click source; the quoted text names the field and method in the error if it
        // is missing.
        View view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'scan'");
        target.iv_scan =  Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
        this.scanButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the last one, so a quick double tap starts the scan screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.scan(clickedView);
            }
        });


        target.fragment_homepage_common = Utils.findRequiredViewAsType(source, R.id.fragment_homepage_common, "field 'fragment_homepage_common'", ImageView.class);
        // The search layout has no field, only a click handler, so only the view reference is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.fragment_homepage_search_layout, "method 'goSearch'");
        this.searchLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.goSearch(clickedView);
                }
            });

    }

    private View scanButtonView;
    private View searchLayoutView;

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.fragment_homepage_replace = null;
        target.iv_scan = null;
        target.fragment_homepage_common = null;

        scanButtonView.setOnClickListener(null);
        this.scanButtonView = null;
        searchLayoutView.setOnClickListener(null);
        this.searchLayoutView = null;

        this.target = null;
    }
}
