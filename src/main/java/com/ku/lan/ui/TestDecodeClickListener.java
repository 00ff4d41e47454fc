/*
 * Forwards each debounced click on the bound view to the target TestActivity's testdecode method,
 * passing the clicked view along unchanged.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * TestActivity_ViewBinding 的监听：解码测试
 */
class TestDecodeClickListener extends DebouncingOnClickListener {
    private final TestActivity target;

    TestDecodeClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.testdecode(v);
    }
}
