/*
 * ButterKnife view binding for SettingActivity: the constructor looks up each required view in the
 * inflated layout, assigns it to the activity's fields and attaches click listeners that forward
 * to SettingActivity.OnClick. The clickable views are kept here so that unbind can detach their
 * listeners. unbind then clears every field and the target, and a second unbind throws.
 */
package com.meltavik.look.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.meltavik.look.widget.CustomBrightControlLayout;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;
    private View textSizeView;
    private View backView;
    private View cancelAppView;
    private View codeAppView;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mBrightSeekBar = Utils.findRequiredViewAsType(source, R.id.bright_seekbar, "field 'mBrightSeekBar'", CustomBrightControlLayout.class);
        target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);

        // tv_setTextSize is both a bound field and a click target, so the view is found once and
        // then cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_setTextSize, "field 'tv_setTextSize' and method 'OnClick'");
        target.tv_setTextSize = Utils.castView(view, R.id.tv_setTextSize, "field 'tv_setTextSize'", TextView.class);
        textSizeView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has processed the
        // current one, so a quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.mStatusBarHolder = Utils.findRequiredView(source, R.id.custom_id_status_bar_holder, "field 'mStatusBarHolder'");

        view = Utils.findRequiredView(source, R.id.rl_activity_setting_back, "method 'OnClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_app_cancel, "method 'OnClick'");
        cancelAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_app_code, "method 'OnClick'");
        codeAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBrightSeekBar = null;
        target.tv_cache = null;
        target.tv_version = null;
        target.tv_setTextSize = null;
        target.mStatusBarHolder = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        textSizeView.setOnClickListener(null);
        textSizeView = null;

        backView.setOnClickListener(null);
        backView = null;

        cancelAppView.setOnClickListener(null);
        cancelAppView = null;

        codeAppView.setOnClickListener(null);
        codeAppView = null;

        this.target = null;
    }
}
