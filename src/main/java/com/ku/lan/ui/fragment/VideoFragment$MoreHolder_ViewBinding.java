/*
 * Looks up the footer row's text view for a MoreHolder and clears it again on unbind, which may
 * run only once because it nulls its target and throws when called again.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoFragment$MoreHolder_ViewBinding implements Unbinder {
  private VideoFragment.MoreHolder target;

  @UiThread
  public VideoFragment$MoreHolder_ViewBinding(VideoFragment.MoreHolder target, View source) {
    this.target = target;

    target.mMore = Utils.findRequiredViewAsType(source, R.id.fg_home_item_more_text, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment.MoreHolder target = this.target;
    // A second unbind finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
  }
}
