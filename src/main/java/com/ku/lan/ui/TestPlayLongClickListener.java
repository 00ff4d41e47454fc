/*
 * Handles long presses by calling the target TestActivity's testOnOff and returning its result,
 * which tells Android whether the long press was consumed.
 */
package com.ku.lan.ui;

import android.view.View;

/**
 * TestActivity_ViewBinding 的监听：长按播放按钮切换开关
 */
class TestPlayLongClickListener implements View.OnLongClickListener {
    private final TestActivity target;

    TestPlayLongClickListener(TestActivity_ViewBinding binding, TestActivity target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        return target.testOnOff();
    }
}
