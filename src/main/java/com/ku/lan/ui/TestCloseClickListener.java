/*
 * Forwards each debounced click to the target TestActivity's finish overload that takes a view,
 * passing the clicked view along unchanged.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * TestActivity_ViewBinding 的监听：关闭测试页
 */
class TestCloseClickListener extends DebouncingOnClickListener {
    private final TestActivity target;

    TestCloseClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.finish(v);
    }
}
