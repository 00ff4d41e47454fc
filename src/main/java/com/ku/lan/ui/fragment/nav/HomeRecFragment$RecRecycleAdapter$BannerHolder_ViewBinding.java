/*
 * Binds a BannerHolder list item to its banner widget and ad-tag image. Both views must exist in
 * source with the right types or construction throws. unbind nulls both fields, and a second call
 * throws. No click handling is set up here.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.youth.banner.Banner;

public class HomeRecFragment$RecRecycleAdapter$BannerHolder_ViewBinding implements Unbinder {
  private HomeRecFragment.RecRecycleAdapter.BannerHolder target;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$BannerHolder_ViewBinding(HomeRecFragment.RecRecycleAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // The banner widget comes from the imported banner library and is cast to that type by the
    // lookup.
    target.itemBanner = Utils.findRequiredViewAsType(source, R.id.fg_rec_advert_item_banner, "field 'itemBanner'", Banner.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBanner = null;
    target.iv_ad_tag = null;
  }
}
