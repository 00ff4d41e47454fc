/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's field, and attaches small listener classes that forward clicks and
 * check changes to the activity's annotated methods. Clicks pass through
 * DebouncingOnClickListener; check changes go straight through. Each view with a listener is kept
 * so unbind can detach every listener and null the activity's fields, and unbind may run only
 * once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.PHSwitch;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity activity;
    /**
     * Views kept only so unbind can remove their listeners.
     */
    private View toolBarArrowView;
    private View updateAppView;
    private View clearCacheView;
    private View selectQtyView;
    private View pathBarView;
    private View jumpSwitchView;
    private View pushSwitchView;
    private View switch4GView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
        this.activity = activity;
        View view;
        // Each required lookup throws, naming the field or method, if the id is missing or the
        // view has the wrong type.
        activity.mQText = Utils.findRequiredViewAsType(source, R.id.quality_text, "field 'mQText'", TextView.class);
        // The 4G switch gets both a checked-change and a click listener, so one tap can reach both
        // onChanged and onClick.
        view = Utils.findRequiredView(source, R.id.switch_4G, "field 'mSwitch', method 'onChanged', and method 'onClick'");
        activity.mSwitch = Utils.castView(view, R.id.switch_4G, "field 'mSwitch'", PHSwitch.class);
        switch4GView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new Switch4GCheckedListener(this, activity));
        view.setOnClickListener(new Switch4GClickListener(this, activity));
        view = Utils.findRequiredView(source, R.id.switch_video_push, "field 'phSwitch' and method 'onPushSwitch'");
        activity.phSwitch = Utils.castView(view, R.id.switch_video_push, "field 'phSwitch'", PHSwitch.class);
        pushSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new PushSwitchListener(this, activity));
        view = Utils.findRequiredView(source, R.id.switch_video_jump, "field 'switch_video_jump' and method 'onJumpSwitch'");
        activity.switch_video_jump = Utils.castView(view, R.id.switch_video_jump, "field 'switch_video_jump'", PHSwitch.class);
        jumpSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new JumpSwitchListener(this, activity));
        activity.mCacheSize = Utils.findRequiredViewAsType(source, R.id.app_cache_size, "field 'mCacheSize'", TextView.class);
        activity.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_path_bar, "field 'mPathBar' and method 'onClick'");
        activity.mPathBar = Utils.castView(view, R.id.ll_path_bar, "field 'mPathBar'", LinearLayout.class);
        pathBarView = view;
        view.setOnClickListener(new PathBarClickListener(this, activity));
        activity.mPathText = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'mPathText'", TextView.class);
        // These three views have no field and are bound only for clicks, all routed to the shared
        // onClick dispatch.
        view = Utils.findRequiredView(source, R.id.select_qty, "method 'onClick'");
        selectQtyView = view;
        view.setOnClickListener(new SelectQtyListener(this, activity));
        view = Utils.findRequiredView(source, R.id.clear_cache_btn, "method 'onClick'");
        clearCacheView = view;
        view.setOnClickListener(new ClearCacheListener(this, activity));
        view = Utils.findRequiredView(source, R.id.update_app_btn, "method 'onClick'");
        updateAppView = view;
        view.setOnClickListener(new UpdateAppListener(this, activity));
        // The toolbar arrow goes to onBack, not onClick.
        view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
        toolBarArrowView = view;
        view.setOnClickListener(new BackListener(this, activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = activity;
        // A second call finds activity cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulling the fields lets background tasks such as ClearCacheTask see that the views are
        // gone.
        target.mQText = null;
        target.mSwitch = null;
        target.phSwitch = null;
        target.switch_video_jump = null;
        target.mCacheSize = null;
        target.mAppVersion = null;
        target.mPathBar = null;
        target.mPathText = null;
        ((CompoundButton) switch4GView).setOnCheckedChangeListener(null);
        switch4GView.setOnClickListener(null);
        switch4GView = null;
        ((CompoundButton) pushSwitchView).setOnCheckedChangeListener(null);
        pushSwitchView = null;
        ((CompoundButton) jumpSwitchView).setOnCheckedChangeListener(null);
        jumpSwitchView = null;
        pathBarView.setOnClickListener(null);
        pathBarView = null;
        selectQtyView.setOnClickListener(null);
        selectQtyView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        updateAppView.setOnClickListener(null);
        updateAppView = null;
        toolBarArrowView.setOnClickListener(null);
        toolBarArrowView = null;
    }

    /**
     * Passes each check change of the 4G switch to onChanged.
     */
    static class Switch4GCheckedListener implements CompoundButton.OnCheckedChangeListener {
        private final SettingActivity target;

        Switch4GCheckedListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.onChanged(isChecked);
        }
    }

    /**
     * Debounced, so quick repeated taps on the 4G switch reach onClick once.
     */
    static class Switch4GClickListener extends DebouncingOnClickListener {
        private final SettingActivity target;

        Switch4GClickListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    /**
     * Passes push switch changes to onPushSwitch, which stores them.
     */
    static class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private final SettingActivity target;

        PushSwitchListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.onPushSwitch(isChecked);
        }
    }

    /**
     * Passes auto-jump switch changes to onJumpSwitch, which stores them.
     */
    static class JumpSwitchListener implements CompoundButton.OnCheckedChangeListener {
        private final SettingActivity target;

        JumpSwitchListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.onJumpSwitch(isChecked);
        }
    }

    /**
     * Debounced click on the storage path row, forwarded to onClick.
     */
    static class PathBarClickListener extends DebouncingOnClickListener {
        private final SettingActivity target;

        PathBarClickListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    /**
     * Debounced click on the quality row, forwarded to onClick.
     */
    static class SelectQtyListener extends DebouncingOnClickListener {
        private final SettingActivity target;

        SelectQtyListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    /**
     * Debounced click on the clear-cache button, forwarded to onClick.
     */
    static class ClearCacheListener extends DebouncingOnClickListener {
        private final SettingActivity target;

        ClearCacheListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    /**
     * Debounced click on the update button, forwarded to onClick.
     */
    static class UpdateAppListener extends DebouncingOnClickListener {
        private final SettingActivity target;

        UpdateAppListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    }

    /**
     * Debounced click on the toolbar arrow, forwarded to onBack.
     */
    static class BackListener extends DebouncingOnClickListener {
        private final SettingActivity target;

        BackListener(SettingActivity_ViewBinding binding, SettingActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            target.onBack(v);
        }
    }
}
