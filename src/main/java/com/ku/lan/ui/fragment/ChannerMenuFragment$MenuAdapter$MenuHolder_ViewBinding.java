/*
 * Wires a channel menu cell holder to its views: the constructor finds the icon and title views in
 * the cell's view and stores them in the holder's fields, and unbind sets them back to null. The
 * target is cleared on the first unbind, so a second call throws IllegalStateException.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class ChannerMenuFragment$MenuAdapter$MenuHolder_ViewBinding implements Unbinder {
  private ChannerMenuFragment.MenuAdapter.MenuHolder target;

  @UiThread
  public ChannerMenuFragment$MenuAdapter$MenuHolder_ViewBinding(
      ChannerMenuFragment.MenuAdapter.MenuHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannerMenuFragment.MenuAdapter.MenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
  }
}
