/*
 * Connects an AdsHolder to its ad row layout. The constructor finds the title text and the two
 * image views by id and stores them in the holder's fields. It then puts a debounced click
 * listener on the outer ad container, and that listener calls the holder's OnClick. unbind undoes
 * all of this once; the stored target shows whether the binding is still live.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class LiveFragment$LiveAdapter$AdsHolder_ViewBinding implements Unbinder {
  private LiveFragment.LiveAdapter.AdsHolder target;

  /**
   * Kept so that unbind removes the click listener from the same view it was set on.
   */
  private View sourceView;

  @UiThread
  public LiveFragment$LiveAdapter$AdsHolder_ViewBinding(final LiveFragment.LiveAdapter.AdsHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a mismatched layout fails when the holder is created.
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'OnClick'");
    sourceView = view;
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
    LiveFragment.LiveAdapter.AdsHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.iv_ad_tag = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
