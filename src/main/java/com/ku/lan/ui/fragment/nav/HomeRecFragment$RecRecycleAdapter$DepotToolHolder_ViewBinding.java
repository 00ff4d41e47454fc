/*
 * Binds a DepotToolHolder list item's single LinearLayout from source into the holder's layout
 * field, and clears it on unbind. A second unbind throws, and no click handling is set up here.
 */
package com.ku.lan.ui.fragment.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class HomeRecFragment$RecRecycleAdapter$DepotToolHolder_ViewBinding implements Unbinder {
  private HomeRecFragment.RecRecycleAdapter.DepotToolHolder target;

  @UiThread
  public HomeRecFragment$RecRecycleAdapter$DepotToolHolder_ViewBinding(HomeRecFragment.RecRecycleAdapter.DepotToolHolder target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.fg_depot_tool_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecFragment.RecRecycleAdapter.DepotToolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
