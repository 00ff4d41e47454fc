/*
 * Forwards each debounced click to the target UserCenterActivity's shared onViewClicked handler,
 * passing the clicked view so the handler receives which view fired.
 */
package com.ku.lan.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * UserCenterActivity_ViewBinding 的监听：退出登录
 */
class UserExitClickListener extends DebouncingOnClickListener {
    private final UserCenterActivity target;

    UserExitClickListener(UserCenterActivity_ViewBinding binding, UserCenterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
