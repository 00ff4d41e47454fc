/*
 * Passes each checked-state change of the bound compound button to the target TestActivity's
 * onRootSwitch as the new boolean value, without any debouncing.
 */
package com.ku.lan.ui;

import android.widget.CompoundButton;

/**
 * TestActivity_ViewBinding 的监听：切换 root 开关
 */
class TestRootCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final TestActivity target;

    TestRootCheckListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRootSwitch(isChecked);
    }
}
