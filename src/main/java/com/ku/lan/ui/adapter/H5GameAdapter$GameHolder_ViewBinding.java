/*
 * Generated ButterKnife binding for H5GameAdapter.GameHolder. The constructor looks up the three
 * row views by id and stores them in the holder's fields, and unbind sets those fields back to
 * null. One binding serves one holder, and unbind works only once, because it nulls target and a
 * second call throws.
 */
package com.ku.lan.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;

public class H5GameAdapter$GameHolder_ViewBinding implements Unbinder {
  private H5GameAdapter.GameHolder target;

  @UiThread
  public H5GameAdapter$GameHolder_ViewBinding(H5GameAdapter.GameHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has a different type.
    target.videoImg = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'videoImg'", SelectableRoundedImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'videoName'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5GameAdapter.GameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
    target.mTimeText = null;
  }
}
