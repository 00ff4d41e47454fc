/*
 * Fills ExitPopupWindow's message, cancel and confirm fields from views found by id in the source
 * view, and sets them back to null in unbind. No click listeners are attached here, because the
 * popup's setter methods supply them. A missing id makes the constructor fail, and a second unbind
 * throws IllegalStateException.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class ExitPopupWindow_ViewBinding implements Unbinder {
  private ExitPopupWindow target;

  @UiThread
  public ExitPopupWindow_ViewBinding(ExitPopupWindow target, View source) {
    this.target = target;

    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessage'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'mTvDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorMessage = null;
    target.mTvCancel = null;
    target.mTvDown = null;
  }
}
