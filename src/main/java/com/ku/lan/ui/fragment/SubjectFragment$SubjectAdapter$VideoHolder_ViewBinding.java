/*
 * Fills a VideoHolder's image and title fields from the row layout by id; unbind nulls both fields
 * and clears the target, so it may be called only once per binding.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SubjectFragment$SubjectAdapter$VideoHolder_ViewBinding implements Unbinder {
  private SubjectFragment.SubjectAdapter.VideoHolder target;

  @UiThread
  public SubjectFragment$SubjectAdapter$VideoHolder_ViewBinding(
      SubjectFragment.SubjectAdapter.VideoHolder target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and that the view has the declared type, naming the
    // field in the error otherwise.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.fg_subject_item_view, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.fg_subject_item_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment.SubjectAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
