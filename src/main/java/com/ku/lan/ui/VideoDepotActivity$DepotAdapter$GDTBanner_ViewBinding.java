/*
 * Puts the banner view, found by id in the row, into the banner holder's field and clears it again
 * on unbind(). unbind() may run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.qq.e.ads.banner.BannerView;

public class VideoDepotActivity$DepotAdapter$GDTBanner_ViewBinding implements Unbinder {
  private VideoDepotActivity.DepotAdapter.GDTBanner target;

  @UiThread
  public VideoDepotActivity$DepotAdapter$GDTBanner_ViewBinding(
      VideoDepotActivity.DepotAdapter.GDTBanner target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.gdt_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDepotActivity.DepotAdapter.GDTBanner target = this.target;
    // A second unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
