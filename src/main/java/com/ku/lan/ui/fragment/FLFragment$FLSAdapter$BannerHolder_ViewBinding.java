/*
 * Butter Knife binder for FLFragment.FLSAdapter.BannerHolder: it puts the row's Banner carousel
 * into mBanner and clears it again on unbind, which throws if called twice.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.youth.banner.Banner;

public class FLFragment$FLSAdapter$BannerHolder_ViewBinding implements Unbinder {
  private FLFragment.FLSAdapter.BannerHolder target;

  @UiThread
  public FLFragment$FLSAdapter$BannerHolder_ViewBinding(FLFragment.FLSAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the carousel id is missing or the view is not a Banner.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fg_rec_advert_item_banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FLFragment.FLSAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes a later unbind hit the IllegalStateException above.
    this.target = null;

    target.mBanner = null;
  }
}
