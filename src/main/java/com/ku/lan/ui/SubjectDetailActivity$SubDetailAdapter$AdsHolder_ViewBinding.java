/*
 * Connects an ad row's views to its AdsHolder and sends taps on the ad image to the holder's
 * OnClick. The constructor looks up both views in the row's view and fills the holder's fields. It
 * also keeps the image view so that unbind can remove the click listener again. unbind clears the
 * fields and may run only once.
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

public class SubjectDetailActivity$SubDetailAdapter$AdsHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.AdsHolder target;

  /**
   * The ad image view, kept so unbind can detach its click listener.
   */
  private View view2131296925;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$AdsHolder_ViewBinding(final SubjectDetailActivity.SubDetailAdapter.AdsHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row lacks this view, so a layout without it fails when the
    // holder is built rather than on first use.
    view = Utils.findRequiredView(source, R.id.rec_item_ads_view, "field 'mAdsView' and method 'OnClick'");
    target.mAdsView = Utils.castView(view, R.id.rec_item_ads_view, "field 'mAdsView'", ImageView.class);
    view2131296925 = view;
    view.setOnClickListener(new AdsClickListener(this, target));
    target.percentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rec_ads_layout, "field 'percentRelativeLayout'", YJPercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.AdsHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdsView = null;
    target.percentRelativeLayout = null;

    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }

    /**
     * Debounced listener that forwards a tap on the ad image to AdsHolder.OnClick; the binding
     * argument is not kept.
     */
    static class AdsClickListener extends DebouncingOnClickListener {
        private final SubjectDetailActivity.SubDetailAdapter.AdsHolder target;

        AdsClickListener(SubjectDetailActivity$SubDetailAdapter$AdsHolder_ViewBinding binding, SubjectDetailActivity.SubDetailAdapter.AdsHolder target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.OnClick(p0);
        }
    }
}
