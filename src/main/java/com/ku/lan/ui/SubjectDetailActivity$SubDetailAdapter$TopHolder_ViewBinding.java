/*
 * Binds the image and title views of the header row into TopHolder and clears both on unbind.
 * TopHolder.bindVideo writes to these fields, so this binding must run first, which the holder's
 * constructor does.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SubjectDetailActivity$SubDetailAdapter$TopHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.TopHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$TopHolder_ViewBinding(SubjectDetailActivity.SubDetailAdapter.TopHolder target,
      View source) {
    this.target = target;

    // Same view ids as TopicHolder's binding, because both rows inflate the same topic layout.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
  }
}
