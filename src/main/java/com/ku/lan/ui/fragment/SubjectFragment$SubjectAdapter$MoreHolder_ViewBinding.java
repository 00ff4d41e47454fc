/*
 * Looks up the "more" row's text view by id and stores it in MoreHolder.mMore; unbind clears that
 * field, and any later call throws because the target is already gone.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SubjectFragment$SubjectAdapter$MoreHolder_ViewBinding implements Unbinder {
  private SubjectFragment.SubjectAdapter.MoreHolder target;

  @UiThread
  public SubjectFragment$SubjectAdapter$MoreHolder_ViewBinding(SubjectFragment.SubjectAdapter.MoreHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an error naming mMore when the id is missing or the view is not a
    // TextView.
    target.mMore = Utils.findRequiredViewAsType(source, R.id.fg_home_item_more_text, "field 'mMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment.SubjectAdapter.MoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
  }
}
