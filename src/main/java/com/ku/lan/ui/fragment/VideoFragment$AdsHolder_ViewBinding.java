/*
 * Wires an AdsHolder's views from its row layout. The constructor looks up the ad picture and the
 * percent layout by id, stores them in the holder's fields and routes the picture's clicks to the
 * holder's OnClick. unbind reverses this, and only once: a second call throws.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.YJPercentRelativeLayout;

public class VideoFragment$AdsHolder_ViewBinding implements Unbinder {
  private VideoFragment.AdsHolder target;

  private View adView;

  @UiThread
  public VideoFragment$AdsHolder_ViewBinding(final VideoFragment.AdsHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description text only names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.rec_item_ads_view, "field 'mAdsView' and method 'OnClick'");
    target.mAdsView = Utils.castView(view, R.id.rec_item_ads_view, "field 'mAdsView'", ImageView.class);
    // Kept here because unbind nulls the holder's fields before it removes the listener.
    adView = view;
    view.setOnClickListener(new AdClickListener2(this,target));
    target.percentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rec_ads_layout, "field 'percentRelativeLayout'", YJPercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment.AdsHolder target = this.target;
    // Clearing target first makes unbind single-use; a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsView = null;
    target.percentRelativeLayout = null;

    adView.setOnClickListener(null);
    adView = null;
  }

  /**
   * The ad picture's tap goes to the holder's OnClick.
   */
  static class AdClickListener2 implements View.OnClickListener {
    final VideoFragment$AdsHolder_ViewBinding binding;
    final VideoFragment.AdsHolder target;

    AdClickListener2(VideoFragment$AdsHolder_ViewBinding binding, VideoFragment.AdsHolder target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void onClick(View v) {
      target.OnClick(v);
    }
  }
}
