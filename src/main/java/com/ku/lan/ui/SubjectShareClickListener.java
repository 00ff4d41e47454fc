package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on SubjectDetailActivity's share icon; reLoad tells the three targets apart by view id.
 */
class SubjectShareClickListener extends DebouncingOnClickListener {
    private final SubjectDetailActivity target;

    SubjectShareClickListener(SubjectDetailActivity_ViewBinding binding, SubjectDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.reLoad(p0);
    }
}
