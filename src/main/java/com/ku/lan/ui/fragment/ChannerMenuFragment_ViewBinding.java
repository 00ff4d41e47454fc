/*
 * Binds ChannerMenuFragment's views: the constructor stores the grid in mRecycle and makes the
 * back arrow call onBack through a debouncing listener. It keeps the arrow view so unbind can
 * detach that listener after clearing the field. A second unbind throws.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class ChannerMenuFragment_ViewBinding implements Unbinder {
  private ChannerMenuFragment target;

  private View toolBarArrowView;

  @UiThread
  public ChannerMenuFragment_ViewBinding(final ChannerMenuFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.menu_recycle, "field 'mRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    toolBarArrowView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannerMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;

    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
  }
}
