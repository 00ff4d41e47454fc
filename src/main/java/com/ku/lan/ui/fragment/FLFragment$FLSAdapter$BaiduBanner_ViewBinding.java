/*
 * Butter Knife binder for FLFragment.FLSAdapter.BaiduBanner. The constructor finds the title, big
 * picture, description and tag views of the ad row, stores them in the holder, and routes clicks
 * on the outer view to the holder's clickItem. unbind nulls the fields and detaches the listener,
 * and it throws if the bindings were already cleared.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class FLFragment$FLSAdapter$BaiduBanner_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, so a repeated unbind fails with
   * IllegalStateException.
   */
  private FLFragment.FLSAdapter.BaiduBanner target;

  private View outerView;

  @UiThread
  public FLFragment$FLSAdapter$BaiduBanner_ViewBinding(FLFragment.FLSAdapter.BaiduBanner target,
      View source) {
    this.target = target;

    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.tv_ad_des = Utils.findRequiredViewAsType(source, R.id.tv_ad_des, "field 'tv_ad_des'", TextView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    // Any of these lookups throws if its id is absent from the inflated layout; the description
    // string only labels that error.
    View view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'clickItem'");
    outerView = view;
    // The anonymous listener holds the constructor's target parameter, so only removing the
    // listener in unbind stops it from reaching the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FLFragment.FLSAdapter.BaiduBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.tv_ad_des = null;
    target.iv_ad_tag = null;

    // Detaching the listener releases the last reference from the view to the holder.
    outerView.setOnClickListener(null);
    outerView = null;
  }
}
