/*
 * Connects AdPopupWindow's annotated fields and click handlers to views in its inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id, casting it where
 * the field has a narrower type. It attaches debouncing click listeners to the ad root and to the
 * close button, and keeps both views so unbind can detach the listeners later.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;

public class AdPopupWindow_ViewBinding implements Unbinder {
  private AdPopupWindow target;

  private View adRootView;
  private View closeView;

  @UiThread
  public AdPopupWindow_ViewBinding(final AdPopupWindow target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with an exception naming the field if the id is absent or
    // the view has the wrong type.
    target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'mIvAdIcon'", SelectableRoundedImageView.class);
    target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvAdTitle'", TextView.class);
    target.mTvAdDes = Utils.findRequiredViewAsType(source, R.id.tv_ad_des, "field 'mTvAdDes'", TextView.class);
    target.mIvAdPic = Utils.findRequiredViewAsType(source, R.id.iv_ad_pic, "field 'mIvAdPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ads_root_layout, "field 'mLayoutAdsRoot', method 'onViewClicked', and method 'onViewClicked'");
    target.mLayoutAdsRoot = Utils.castView(view, R.id.ads_root_layout, "field 'mLayoutAdsRoot'", RelativeLayout.class);
    adRootView = view;
    // Both handler methods are bound to the root layout id, so a click runs the View overload
    // first and then the empty no-argument one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_pause_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPopupWindow target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAdIcon = null;
    target.mTvAdTitle = null;
    target.mTvAdDes = null;
    target.mIvAdPic = null;
    target.mLayoutAdsRoot = null;

    // Clearing the listeners stops these views from holding the popup through the anonymous
    // listener after unbinding.
    adRootView.setOnClickListener(null);
    adRootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
