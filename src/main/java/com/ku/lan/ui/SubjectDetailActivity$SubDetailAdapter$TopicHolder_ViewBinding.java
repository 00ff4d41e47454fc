/*
 * Binds the image and title views of a related-topic row into TopicHolder and clears them in
 * unbind, which throws on a second call. The holder's constructor runs this before it adds its
 * click listener, and bindVideo relies on both fields.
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

public class SubjectDetailActivity$SubDetailAdapter$TopicHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.TopicHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$TopicHolder_ViewBinding(SubjectDetailActivity.SubDetailAdapter.TopicHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the inflated topic layout lacks the id.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_img, "field 'mImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_topic_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.TopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
  }
}
