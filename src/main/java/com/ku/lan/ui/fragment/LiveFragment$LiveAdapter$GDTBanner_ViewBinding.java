/*
 * Connects a GDTBanner holder to its layout by finding the outer RelativeLayout that banner views
 * are loaded into, and clears that field on unbind. No click listener is attached here.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class LiveFragment$LiveAdapter$GDTBanner_ViewBinding implements Unbinder {
  private LiveFragment.LiveAdapter.GDTBanner target;

  @UiThread
  public LiveFragment$LiveAdapter$GDTBanner_ViewBinding(LiveFragment.LiveAdapter.GDTBanner target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or it is not a
    // RelativeLayout.
    target.native_outer_view = Utils.findRequiredViewAsType(source, R.id.native_outer_view, "field 'native_outer_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment.LiveAdapter.GDTBanner target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.native_outer_view = null;
  }
}
