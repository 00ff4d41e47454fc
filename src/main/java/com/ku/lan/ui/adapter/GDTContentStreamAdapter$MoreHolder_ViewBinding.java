/*
 * Fills the footer holder's single text view from its layout and clears it on unbind.
 */
package com.ku.lan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class GDTContentStreamAdapter$MoreHolder_ViewBinding implements Unbinder {
  private GDTContentStreamAdapter.MoreHolder holder;

  @UiThread
  public GDTContentStreamAdapter$MoreHolder_ViewBinding(GDTContentStreamAdapter.MoreHolder holder,
      View view) {
    this.holder = holder;
    // Requires fg_home_item_more_text to be a TextView in the footer layout. A missing id makes
    // the lookup throw.
    holder.mMoreText = Utils.findRequiredViewAsType(view, R.id.fg_home_item_more_text, "field 'mMoreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDTContentStreamAdapter.MoreHolder holder = this.holder;
    // The null holder reference is the only record that unbind already ran, so a second call
    // throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mMoreText = null;
  }
}
