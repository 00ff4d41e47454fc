/*
 * ButterKnife view binding for StackManagerActivity: the constructor assigns the required
 * ViewPager, throwing if it is missing or not a ViewPager. unbind clears it and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.meltavik.look.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class StackManagerActivity_ViewBinding<T extends StackManagerActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StackManagerActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_stack_manager_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;

        this.target = null;
    }
}
