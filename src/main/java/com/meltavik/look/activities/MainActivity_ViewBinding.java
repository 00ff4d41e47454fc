/*
 * Connects MainActivity to its layout: the constructor looks up each required view by id in the
 * source view, stores it in the activity's field, and attaches click listeners that call the
 * activity's toolbar handlers. The views with click handlers are also kept here so unbind can
 * detach their listeners; unbind nulls every field it set and may run only once.
 */
package com.meltavik.look.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.meltavik.look.views.ScrollMenuLayout;
import com.meltavik.look.views.StackManagerLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove their click listeners; the home and menu views have no
     * activity field, only a handler.
     */
    private View forwardView;
    private View stackView;
    private View backView;
    private View homeView;
    private View menuView;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolBarStackSize = Utils.findRequiredViewAsType(source, R.id.activity_main_tool_bar_stack_size, "field 'mToolBarStackSize'", TextView.class);
        // The description names the field and method for the error raised when the id is missing
        // or the view has the wrong type.
        View forwardView = Utils.findRequiredView(source, R.id.activity_main_tool_bar_forward, "field 'mToolBarForward' and method 'goForward'");
        target.mToolBarForward = Utils.castView(forwardView, R.id.activity_main_tool_bar_forward, "field 'mToolBarForward'", ImageView.class);
        this.forwardView = forwardView;
        // DebouncingOnClickListener drops further taps on any bound view until the main thread
        // re-enables clicks, so a quick double tap calls goForward once.
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goForward(p0);
            }
        });
        View stackView = Utils.findRequiredView(source, R.id.activity_main_tool_bar_stack, "field 'mToolBarStack' and method 'turnStack'");
        target.mToolBarStack = Utils.castView(stackView, R.id.activity_main_tool_bar_stack, "field 'mToolBarStack'", RelativeLayout.class);
        this.stackView = stackView;
        stackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turnStack(p0);
            }
        });
        View backView = Utils.findRequiredView(source, R.id.activity_main_tool_bar_back, "field 'mToolBarBack' and method 'goBack'");
        target.mToolBarBack = Utils.castView(backView, R.id.activity_main_tool_bar_back, "field 'mToolBarBack'", ImageView.class);
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        target.mContentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.test_activity_content, "field 'mContentRelativeLayout'", RelativeLayout.class);
        target.mScrollMenuLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_scroll_menu_layout, "field 'mScrollMenuLayout'", ScrollMenuLayout.class);
        target.mStackManagerLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_stack_manager_layout, "field 'mStackManagerLayout'", StackManagerLayout.class);
        // Found but not stored on the activity; the click handler is its only use.
        homeView = Utils.findRequiredView(source, R.id.activity_main_tool_bar_home, "method 'turnHome'");
        homeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turnHome(p0);
            }
        });
        menuView = Utils.findRequiredView(source, R.id.activity_main_tool_bar_menu, "method 'turnMenu'");
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.turnMenu(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBarStackSize = null;
        target.mToolBarForward = null;
        target.mToolBarStack = null;
        target.mToolBarBack = null;
        target.mContentRelativeLayout = null;
        target.mScrollMenuLayout = null;
        target.mStackManagerLayout = null;

        // Removing the listeners breaks the link from these views back to the activity, which each
        // anonymous listener holds through target.
        forwardView.setOnClickListener(null);
        forwardView = null;
        stackView.setOnClickListener(null);
        stackView = null;
        backView.setOnClickListener(null);
        backView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        menuView.setOnClickListener(null);
        menuView = null;

        this.target = null;
    }
}
