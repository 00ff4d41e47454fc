/*
 * Binds the toolbar layout of TVActivity to its field and clears it again on unbind. A second
 * unbind call throws.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class TVActivity_ViewBinding implements Unbinder {
  private TVActivity target;

  @UiThread
  public TVActivity_ViewBinding(TVActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
  }
}
