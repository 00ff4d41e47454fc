/*
 * Sets and clears StackHoldFragment's container field: the constructor finds the FrameLayout by id
 * in the fragment's view, and unbind nulls it and the stored target, throwing
 * IllegalStateException if the bindings were already cleared.
 */
package com.meltavik.look.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class StackHoldFragment_ViewBinding<T extends StackHoldFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StackHoldFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_stack_holder_container, "field 'mContainerLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainerLayout = null;

        this.target = null;
    }
}
