/*
 * Binds the video row holder's title, actor line, genres line and poster fields to views found by
 * id in the row's root. unbind clears them and refuses a second call.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.RecImageView;

public class SearchFragment$VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  private SearchFragment.VideoAdapter.VideoHolder target;

  @UiThread
  public SearchFragment$VideoAdapter$VideoHolder_ViewBinding(SearchFragment.VideoAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a row layout that lacks one of these ids, or
    // uses another view type, fails as soon as the holder is built.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle'", TextView.class);
    target.mActor = Utils.findRequiredViewAsType(source, R.id.subject_detail_actor, "field 'mActor'", TextView.class);
    target.mGenres = Utils.findRequiredViewAsType(source, R.id.subject_detail_genres, "field 'mGenres'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img1, "field 'imageView'", RecImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment.VideoAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mActor = null;
    target.mGenres = null;
    target.imageView = null;
  }
}
