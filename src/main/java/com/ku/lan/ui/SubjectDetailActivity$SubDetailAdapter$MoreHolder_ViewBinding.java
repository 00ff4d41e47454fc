/*
 * Binds the label view of the "more" row into MoreHolder.mTitle and releases it on unbind. A
 * missing view makes the constructor throw, and a repeated unbind throws too.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SubjectDetailActivity$SubDetailAdapter$MoreHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.MoreHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$MoreHolder_ViewBinding(SubjectDetailActivity.SubDetailAdapter.MoreHolder target,
      View source) {
    this.target = target;

    // The field is set here before MoreHolder's constructor writes its fixed text into it.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_enter_btn, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.MoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
