/*
 * Forwards each debounced click to the target UserCenterActivity's shared onViewClicked handler,
 * handing over the clicked view so that one handler serves several views.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * UserCenterActivity_ViewBinding 的监听：返回
 */
class UserReturnClickListener extends DebouncingOnClickListener {
    private final UserCenterActivity target;

    UserReturnClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
