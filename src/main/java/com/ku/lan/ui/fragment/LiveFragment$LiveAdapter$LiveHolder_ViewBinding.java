/*
 * Connects a LiveHolder to a channel cell by finding its icon and title views by id, and nulls
 * both fields on unbind. The holder sets up its own click handling on the whole cell.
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

public class LiveFragment$LiveAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LiveFragment.LiveAdapter.LiveHolder target;

  @UiThread
  public LiveFragment$LiveAdapter$LiveHolder_ViewBinding(LiveFragment.LiveAdapter.LiveHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes this throw with the field name, so the channel cell
    // layout must contain both ids.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment.LiveAdapter.LiveHolder target = this.target;
    // Unbinding a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
  }
}
