/*
 * Connects an AdsHolder to its row: the constructor finds the required rec_item_ads_view, stores
 * it as mAdsView and sends its debounced clicks to OnClick, and unbind undoes this once.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoSortFragment$AdsHolder_ViewBinding implements Unbinder {
  private VideoSortFragment.AdsHolder target;

  /**
   * Kept because the clicked view is needed after mAdsView is cleared, so unbind can detach its
   * listener.
   */
  private View adsClickView;

  @UiThread
  public VideoSortFragment$AdsHolder_ViewBinding(final VideoSortFragment.AdsHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rec_item_ads_view, "field 'mAdsView' and method 'OnClick'");
    target.mAdsView = Utils.castView(view, R.id.rec_item_ads_view, "field 'mAdsView'", ImageView.class);
    adsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment.AdsHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsView = null;

    adsClickView.setOnClickListener(null);
    adsClickView = null;
  }
}
