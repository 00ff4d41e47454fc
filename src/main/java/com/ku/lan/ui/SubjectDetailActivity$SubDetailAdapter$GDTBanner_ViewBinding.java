/*
 * Fills GDTBanner's bannerView with the view that carries the gdt_banner id in the row, and clears
 * it again on unbind. The lookup succeeds because the adapter gives that id to the BannerView it
 * builds for the row.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.qq.e.ads.banner.BannerView;

public class SubjectDetailActivity$SubDetailAdapter$GDTBanner_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.GDTBanner target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$GDTBanner_ViewBinding(SubjectDetailActivity.SubDetailAdapter.GDTBanner target,
      View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.gdt_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.GDTBanner target = this.target;
    // Unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
