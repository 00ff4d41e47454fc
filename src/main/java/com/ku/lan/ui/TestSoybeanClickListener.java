/*
 * Forwards each debounced click on the bound view to the target TestActivity's goSoybean method;
 * the clicked view itself is not passed on.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * TestActivity_ViewBinding 的监听：打开输入的地址
 */
class TestSoybeanClickListener extends DebouncingOnClickListener {
    private final TestActivity target;

    TestSoybeanClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.goSoybean();
    }
}
