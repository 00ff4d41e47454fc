/*
 * Forwards each debounced click on the bound view to the target TestActivity's back method,
 * passing the clicked view along unchanged.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * TestActivity_ViewBinding 的监听：返回
 */
class TestBackClickListener extends DebouncingOnClickListener {
    private final TestActivity target;

    TestBackClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.back(v);
    }
}
