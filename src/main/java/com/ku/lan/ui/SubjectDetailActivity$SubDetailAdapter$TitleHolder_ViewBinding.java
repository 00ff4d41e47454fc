/*
 * Binds the section title view of a title row into TitleHolder.mTitle when the holder is built,
 * and nulls it in unbind, which throws if called a second time.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SubjectDetailActivity$SubDetailAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.TitleHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$TitleHolder_ViewBinding(SubjectDetailActivity.SubDetailAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Required lookup: the holder's layout must contain subject_detail_title or construction
    // fails.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
