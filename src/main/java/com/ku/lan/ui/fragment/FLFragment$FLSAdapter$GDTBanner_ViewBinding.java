/*
 * Butter Knife binder for FLFragment.FLSAdapter.GDTBanner. The constructor takes the title, big
 * picture and description views from the row into the holder, and passes clicks on the outer view
 * to clickItem. unbind nulls those fields, removes the click listener and refuses a second call.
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

public class FLFragment$FLSAdapter$GDTBanner_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already cleared.
   */
  private FLFragment.FLSAdapter.GDTBanner target;

  private View outerView;

  @UiThread
  public FLFragment$FLSAdapter$GDTBanner_ViewBinding(FLFragment.FLSAdapter.GDTBanner target,
      View source) {
    this.target = target;

    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.tv_ad_des = Utils.findRequiredViewAsType(source, R.id.tv_ad_des, "field 'tv_ad_des'", TextView.class);
    // Throws if the row has no view with this id.
    View view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'clickItem'");
    outerView = view;
    // The listener holds the constructor's target parameter, so it stays live until unbind removes
    // it.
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
    FLFragment.FLSAdapter.GDTBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.tv_ad_des = null;

    // The outer view is kept in a field only so that this listener can be removed.
    outerView.setOnClickListener(null);
    outerView = null;
  }
}
