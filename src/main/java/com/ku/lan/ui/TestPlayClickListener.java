/*
 * Forwards each debounced click on the bound view to the target TestActivity's testWxPay method,
 * passing the clicked view along unchanged.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * TestActivity_ViewBinding 的监听：播放输入的地址
 */
class TestPlayClickListener extends DebouncingOnClickListener {
    private final TestActivity target;

    TestPlayClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.testWxPay(v);
    }
}
