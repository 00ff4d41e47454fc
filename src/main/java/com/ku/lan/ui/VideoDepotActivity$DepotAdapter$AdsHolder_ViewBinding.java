/*
 * Binds the ad row's image view and layout container into the ad holder's fields, and sends taps
 * on the image to the holder's OnClick. The constructor finds the views and unbind() clears them.
 * unbind() may run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.YJPercentRelativeLayout;

public class VideoDepotActivity$DepotAdapter$AdsHolder_ViewBinding implements Unbinder {
  private VideoDepotActivity.DepotAdapter.AdsHolder target;

  /**
   * Kept so that unbind() can detach the click listener from the same view that received it.
   */
  private View adsClickView;

  @UiThread
  public VideoDepotActivity$DepotAdapter$AdsHolder_ViewBinding(
      final VideoDepotActivity.DepotAdapter.AdsHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout has no such id. The description string names
    // both the field and the click method, so that failure message points at the holder member
    // that needs the view.
    view = Utils.findRequiredView(source, R.id.rec_item_ads_view, "field 'mAdsView' and method 'OnClick'");
    target.mAdsView = Utils.castView(view, R.id.rec_item_ads_view, "field 'mAdsView'", ImageView.class);
    adsClickView = view;
    // Taps go through ButterKnife's debouncing listener. A second tap that arrives before clicks
    // are re-enabled on the main thread is dropped.
    view.setOnClickListener(new AdsViewClickListener(this, target));
    target.percentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rec_ads_layout, "field 'percentRelativeLayout'", YJPercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDepotActivity.DepotAdapter.AdsHolder target = this.target;
    // Clearing target first makes a second unbind() fail fast instead of running on stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsView = null;
    target.percentRelativeLayout = null;

    adsClickView.setOnClickListener(null);
    adsClickView = null;
  }

    /**
     * Forwards each tap that passes the debounce to the holder's OnClick, with the tapped view.
     */
    static class AdsViewClickListener extends DebouncingOnClickListener {
        private final VideoDepotActivity.DepotAdapter.AdsHolder target;

        AdsViewClickListener(VideoDepotActivity$DepotAdapter$AdsHolder_ViewBinding binding, VideoDepotActivity.DepotAdapter.AdsHolder target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.OnClick(p0);
        }
    }
}
