/*
 * Fills the activity's four bound view fields from the inflated layout, failing if an id is
 * missing or has the wrong view type. unbind nulls them and may run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SoybeanVideoPlayActivity_ViewBinding implements Unbinder {
    private SoybeanVideoPlayActivity target;

    @UiThread
    public SoybeanVideoPlayActivity_ViewBinding(SoybeanVideoPlayActivity target, View source) {
        this.target = target;

        // The description string names the field in the error message raised if the view is
        // missing.
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbar'", Toolbar.class);
        target.mIvTeaseOnce = Utils.findRequiredViewAsType(source, R.id.iv_tease_once, "field 'mIvTeaseOnce'", ImageView.class);
        target.mRLRootLike = Utils.findRequiredViewAsType(source, R.id.rl_root_like, "field 'mRLRootLike'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoybeanVideoPlayActivity target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvVideo = null;
        target.mToolbar = null;
        target.mIvTeaseOnce = null;
        target.mRLRootLike = null;
    }
}
