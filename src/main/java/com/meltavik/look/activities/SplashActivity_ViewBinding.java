/*
 * ButterKnife view binding for SplashActivity: the constructor assigns the ad container, skip
 * label and logo from the inflated layout, throwing if any id is absent or of the wrong type, and
 * unbind clears them. unbind may be called once; a second call finds the target null and throws
 * IllegalStateException.
 */
package com.meltavik.look.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SplashActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mAdContainerLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash_ad_container_layout, "field 'mAdContainerLayout'", ViewGroup.class);
        target.mAdSkipView = Utils.findRequiredViewAsType(source, R.id.activity_splash_ad_skip_view, "field 'mAdSkipView'", TextView.class);
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.activity_splash_logo, "field 'mLogoView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAdContainerLayout = null;
        target.mAdSkipView = null;
        target.mLogoView = null;

        this.target = null;
    }
}
