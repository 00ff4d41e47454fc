package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on SubjectDetailActivity's back arrow; reLoad tells the three targets apart by view id.
 */
class SubjectBackClickListener extends DebouncingOnClickListener {
    private final SubjectDetailActivity target;

    SubjectBackClickListener(SubjectDetailActivity_ViewBinding binding, SubjectDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.reLoad(p0);
    }
}
