/*
 * Connects an AdsHolder to its row: the ad image and the percent layout are looked up by id and
 * stored in the holder, and taps on the image reach the holder's OnClick through a debounced
 * listener; unbind undoes this and may run only once.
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
import com.ku.lan.widget.YJPercentRelativeLayout;

public class SubjectFragment$AdsHolder_ViewBinding implements Unbinder {
  private SubjectFragment.AdsHolder target;

  /**
   * Kept only so unbind can detach the click listener, which holds the target.
   */
  private View adsView;

  @UiThread
  public SubjectFragment$AdsHolder_ViewBinding(final SubjectFragment.AdsHolder target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the row layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rec_item_ads_view, "field 'mAdsView' and method 'OnClick'");
    target.mAdsView = Utils.castView(view, R.id.rec_item_ads_view, "field 'mAdsView'", ImageView.class);
    adsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.percentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rec_ads_layout, "field 'percentRelativeLayout'", YJPercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment.AdsHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsView = null;
    target.percentRelativeLayout = null;

    adsView.setOnClickListener(null);
    adsView = null;
  }
}
