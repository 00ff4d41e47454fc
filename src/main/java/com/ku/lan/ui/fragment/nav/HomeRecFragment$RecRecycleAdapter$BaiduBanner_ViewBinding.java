/*
 * Binds a BaiduBanner list item's title, large image, note and tag views to the holder, and routes
 * taps on the outer container to the holder's clickItem(View). The views are resolved from source
 * in the constructor, and a debouncing listener is the only link from the view back to the holder.
 * unbind nulls the holder's fields and detaches that listener, and calling it a second time
 * throws.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class HomeRecFragment$RecRecycleAdapter$BaiduBanner_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private HomeRecFragment.RecRecycleAdapter.BaiduBanner target;

  /**
   * Held only to detach the listener later; the holder has no field for this container.
   */
  private View nativeOuterView;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$BaiduBanner_ViewBinding(final HomeRecFragment.RecRecycleAdapter.BaiduBanner target,
      View source) {
    this.target = target;

    View view;
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'mNote'", ImageView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    // The tapped view itself is passed on, so clickItem receives the outer container, not one of
    // the child views bound above.
    view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'clickItem'");
    nativeOuterView = view;
    view.setOnClickListener(new BaiduBannerClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.BaiduBanner target = this.target;
    // Guards against a second unbind, which would otherwise fail with a null reference on
    // nativeOuterView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.mNote = null;
    target.iv_ad_tag = null;

    nativeOuterView.setOnClickListener(null);
    nativeOuterView = null;
  }

  /**
   * Debounced: a second tap that arrives while the first is still being handled is ignored rather
   * than calling clickItem twice.
   */
  static class BaiduBannerClickListener extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.BaiduBanner target;

    BaiduBannerClickListener(HomeRecFragment$RecRecycleAdapter$BaiduBanner_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.BaiduBanner target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.clickItem(p0);
    }
  }
}
