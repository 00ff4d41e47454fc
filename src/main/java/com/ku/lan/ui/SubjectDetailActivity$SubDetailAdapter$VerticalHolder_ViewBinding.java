/*
 * Fills the seven view fields of a video row in VerticalHolder from the row's view and nulls them
 * all on unbind. bindVideo writes every one of these fields, so a layout missing any id makes the
 * holder constructor throw instead of failing later during binding.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.RecImageView;

public class SubjectDetailActivity$SubDetailAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private SubjectDetailActivity.SubDetailAdapter.VerticalHolder target;

  @UiThread
  public SubjectDetailActivity$SubDetailAdapter$VerticalHolder_ViewBinding(SubjectDetailActivity.SubDetailAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.subject_detail_score, "field 'mScore'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_sub_tittle, "field 'mSubtitle'", TextView.class);
    target.mDirector = Utils.findRequiredViewAsType(source, R.id.subject_detail_director, "field 'mDirector'", TextView.class);
    target.mActor = Utils.findRequiredViewAsType(source, R.id.subject_detail_actor, "field 'mActor'", TextView.class);
    target.mGenres = Utils.findRequiredViewAsType(source, R.id.subject_detail_genres, "field 'mGenres'", TextView.class);
    // The cast checks against the project's RecImageView, not plain ImageView, because bindVideo
    // calls setReadText on it.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img1, "field 'imageView'", RecImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity.SubDetailAdapter.VerticalHolder target = this.target;
    // Throws when called again after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mScore = null;
    target.mSubtitle = null;
    target.mDirector = null;
    target.mActor = null;
    target.mGenres = null;
    target.imageView = null;
  }
}
