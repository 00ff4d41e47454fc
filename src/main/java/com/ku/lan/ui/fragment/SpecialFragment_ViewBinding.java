/*
 * Binds SpecialFragment's list, its NestedRefreshLayout and its hint text from the given layout;
 * each view must exist with that type, or the constructor throws. unbind nulls the three fields
 * once, and a second call throws IllegalStateException.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coder.mario.nested.refresh.NestedRefreshLayout;
import com.ku.lan.R;

public class SpecialFragment_ViewBinding implements Unbinder {
  private SpecialFragment target;

  @UiThread
  public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
    this.target = target;

    target.mRvSpecial = Utils.findRequiredViewAsType(source, R.id.rv_special, "field 'mRvSpecial'", RecyclerView.class);
    target.mSwipeSpecial = Utils.findRequiredViewAsType(source, R.id.swipe_special, "field 'mSwipeSpecial'", NestedRefreshLayout.class);
    target.mTvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'mTvShowHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSpecial = null;
    target.mSwipeSpecial = null;
    target.mTvShowHint = null;
  }
}
