/*
 * Looks up the four views of a list item for GuessYouLikeWindow.VideoHolder and stores them in its
 * fields. It checks that each id exists and, for the title, subtitle and image, that the view has
 * the expected type. mRlRoot is kept as a plain View because only its padding is changed. unbind
 * clears those fields and throws if it runs twice.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.RecImageView;

public class GuessYouLikeWindow$VideoHolder_ViewBinding implements Unbinder {
  private GuessYouLikeWindow.VideoHolder target;

  @UiThread
  public GuessYouLikeWindow$VideoHolder_ViewBinding(GuessYouLikeWindow.VideoHolder target,
      View source) {
    this.target = target;

    target.mRlRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.subject_detail_sub_tittle, "field 'mSubTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img1, "field 'mImg'", RecImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessYouLikeWindow.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mImg = null;
  }
}
