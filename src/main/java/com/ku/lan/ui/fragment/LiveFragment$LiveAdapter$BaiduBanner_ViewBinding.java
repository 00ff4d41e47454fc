/*
 * Connects a BaiduBanner holder to the shared ad row layout. The constructor finds the title text
 * and the two image views by id and stores them in the holder's fields. It then puts a debounced
 * click listener on the outer container, and that listener calls the holder's clickItem. unbind
 * undoes this once; a null target marks the binding as already cleared.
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

public class LiveFragment$LiveAdapter$BaiduBanner_ViewBinding implements Unbinder {
  private LiveFragment.LiveAdapter.BaiduBanner target;

  /**
   * Held so that unbind detaches the listener from the exact view it was put on.
   */
  private View sourceView;

  @UiThread
  public LiveFragment$LiveAdapter$BaiduBanner_ViewBinding(final LiveFragment.LiveAdapter.BaiduBanner target,
      View source) {
    this.target = target;

    View view;
    // Throws with the field name if the inflated layout lacks this id or holds a view of another
    // type.
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.iv_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'iv_ad_big'", ImageView.class);
    target.iv_ad_tag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'iv_ad_tag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.native_outer_view, "method 'clickItem'");
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment.LiveAdapter.BaiduBanner target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.iv_ad_big = null;
    target.iv_ad_tag = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
