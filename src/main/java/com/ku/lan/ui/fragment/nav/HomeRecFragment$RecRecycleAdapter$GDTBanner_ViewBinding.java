/*
 * Binds a GDTBanner list item: the outer container is stored on the holder as a RelativeLayout and
 * also receives a debouncing click listener that calls the holder's clickItem(View). The title,
 * images and tag views follow. unbind nulls every holder field, then detaches the listener, and
 * throws if called twice.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class HomeRecFragment$RecRecycleAdapter$GDTBanner_ViewBinding implements Unbinder {
  private HomeRecFragment.RecRecycleAdapter.GDTBanner target;

  private View nativeOuterView;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$GDTBanner_ViewBinding(final HomeRecFragment.RecRecycleAdapter.GDTBanner target,
      View source) {
    this.target = target;

    View view;
    // The outer container is resolved before any other view, so a missing child view later in the
    // constructor throws after this listener is already attached.
    view = Utils.findRequiredView(source, R.id.native_outer_view, "field 'native_outer_view' and method 'clickItem'");
    // castView throws if the container is not a RelativeLayout, even though the listener only
    // needs a plain View.
    target.native_outer_view = Utils.castView(view, R.id.native_outer_view, "field 'native_outer_view'", RelativeLayout.class);
    // A separate reference is kept because unbind nulls target.native_outer_view before it removes
    // the listener.
    nativeOuterView = view;
    view.setOnClickListener(new GDTBannerClickListener(this, target));
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.title_note, "field 'mNote'", ImageView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    // The extra image here is the only view this holder has beyond the views the other ad holders
    // bind.
    target.iv_ad_360_pic = Utils.findRequiredViewAsType(source, R.id.iv_ad_360_pic, "field 'iv_ad_360_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.GDTBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.native_outer_view = null;
    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.mNote = null;
    target.iv_ad_tag = null;
    target.iv_ad_360_pic = null;

    // This must use the binding's own reference; by this point the holder's field for the same
    // view is already null.
    nativeOuterView.setOnClickListener(null);
    nativeOuterView = null;
  }

  static class GDTBannerClickListener extends DebouncingOnClickListener {
    private final HomeRecFragment.RecRecycleAdapter.GDTBanner target;

    GDTBannerClickListener(HomeRecFragment$RecRecycleAdapter$GDTBanner_ViewBinding binding, HomeRecFragment.RecRecycleAdapter.GDTBanner target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // Receives the outer container as its argument, because that is the view the listener is
      // attached to.
      target.clickItem(p0);
    }
  }
}
