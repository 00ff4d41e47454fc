/*
 * Fills and clears the three view fields of an ArticleImageFragment. The constructor looks up each
 * view by id under the given root and casts it to the field's type. unbind nulls those fields and
 * works once; any later call throws IllegalStateException.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.CustomPhotoView;

public class ArticleImageFragment_ViewBinding implements Unbinder {
  private ArticleImageFragment target;

  @UiThread
  public ArticleImageFragment_ViewBinding(ArticleImageFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.article_atlas_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.article_atlas_photo_view, "field 'mPhotoView'", CustomPhotoView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.article_atlas_progress, "field 'mProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.mEmptyLayout = null;
    target.mPhotoView = null;
    target.mProgress = null;
  }
}
