/*
 * Butter Knife binder for FLFragment.FLSAdapter.AdsHolder. The constructor looks up the row's
 * title, description, big picture and tag views in the inflated source view, stores them in the
 * holder's fields, and sends clicks on the outer view to the holder's OnClick. unbind reverses all
 * of this, and a second call throws.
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

public class FLFragment$FLSAdapter$AdsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private FLFragment.FLSAdapter.AdsHolder target;

  private View outerView;

  @UiThread
  public FLFragment$FLSAdapter$AdsHolder_ViewBinding(FLFragment.FLSAdapter.AdsHolder target,
      View source) {
    this.target = target;

    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.tv_ad_des = Utils.findRequiredViewAsType(source, R.id.tv_ad_des, "field 'tv_ad_des'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    // The description string only names the binding in the exception Butter Knife throws when the
    // view is missing from the row.
    View view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'OnClick'");
    outerView = view;
    // The listener captures the constructor's target parameter, not the field, so nulling the
    // field would not stop it; removing the listener in unbind is what stops it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FLFragment.FLSAdapter.AdsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.tv_ad_des = null;
    target.iv_ad_big = null;
    target.iv_ad_tag = null;

    // The outer view is kept in a field only so that this listener can be removed here.
    outerView.setOnClickListener(null);
    outerView = null;
  }
}
