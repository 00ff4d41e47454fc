/*
 * Finds the gdt_banner view in the holder's row and stores it in bannerView, throwing if the row
 * lacks that id; unbind clears the field and fails on a second call.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.qq.e.ads.banner.BannerView;

public class VideoSortFragment$GDTBanner_ViewBinding implements Unbinder {
  private VideoSortFragment.GDTBanner target;

  @UiThread
  public VideoSortFragment$GDTBanner_ViewBinding(VideoSortFragment.GDTBanner target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.gdt_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment.GDTBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
