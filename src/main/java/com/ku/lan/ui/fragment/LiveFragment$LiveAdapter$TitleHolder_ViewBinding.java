/*
 * Connects a TitleHolder to the section title TextView found by id in the title row layout, and
 * releases it on unbind. A second unbind throws because target is then null.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class LiveFragment$LiveAdapter$TitleHolder_ViewBinding implements Unbinder {
  private LiveFragment.LiveAdapter.TitleHolder target;

  @UiThread
  public LiveFragment$LiveAdapter$TitleHolder_ViewBinding(LiveFragment.LiveAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if the inflated title layout lacks this id or the view is not a
    // TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_tab_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment.LiveAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
