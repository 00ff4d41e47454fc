/*
 * Butter Knife binder for FLFragment.FLSAdapter.MoreHolder: it puts the footer's text view into
 * mMore and clears it on unbind, which throws on a second call.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class FLFragment$FLSAdapter$MoreHolder_ViewBinding implements Unbinder {
  private FLFragment.FLSAdapter.MoreHolder target;

  @UiThread
  public FLFragment$FLSAdapter$MoreHolder_ViewBinding(FLFragment.FLSAdapter.MoreHolder target,
      View source) {
    this.target = target;

    // Throws if the footer layout lacks this id or the view is not a TextView.
    target.mMore = Utils.findRequiredViewAsType(source, R.id.fg_home_item_more_text, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FLFragment.FLSAdapter.MoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The first unbind sets this to null, so any later call fails at the check above.
    this.target = null;

    target.mMore = null;
  }
}
