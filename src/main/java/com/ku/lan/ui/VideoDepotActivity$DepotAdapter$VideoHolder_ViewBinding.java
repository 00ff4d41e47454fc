/*
 * Binds the title, subtitle and poster views of a video grid cell into the video holder and clears
 * them on unbind(). unbind() may run only once.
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

public class VideoDepotActivity$DepotAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoDepotActivity.DepotAdapter.VideoHolder target;

  @UiThread
  public VideoDepotActivity$DepotAdapter$VideoHolder_ViewBinding(
      VideoDepotActivity.DepotAdapter.VideoHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the item layout lacks the id or holds a view of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_sub_tittle, "field 'mSubTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img1, "field 'mImg'", RecImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDepotActivity.DepotAdapter.VideoHolder target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mImg = null;
  }
}
