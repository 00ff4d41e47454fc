/*
 * Forwards each debounced click on the bound view to the target TestActivity's closeApp method,
 * passing the clicked view along unchanged.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * TestActivity_ViewBinding 的监听：重启应用
 */
class TestCloseAppClickListener extends DebouncingOnClickListener {
    private final TestActivity target;

    TestCloseAppClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.closeApp(v);
    }
}
