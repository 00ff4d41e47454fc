/*
 * Binds the subject detail screen's views into fields of a SubjectDetailActivity and attaches
 * click listeners to its back, share and loading views. The constructor must run on the UI thread,
 * with the activity layout already inflated under source. The back, share and loading views are
 * also kept in this object's own fields. unbind can then detach their listeners after nulling the
 * activity's fields. Only one unbind call is allowed per binding.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.XRecycleView;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as already cleared.
   */
  private SubjectDetailActivity target;

  /**
   * Kept here, apart from the activity's fields, so unbind can still reach the view to remove its
   * listener.
   */
  private View backView;

  private View shareView;

  private View loadingView;

  @UiThread
  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looks the id up under source and casts it to the given class; the string names the field in
    // the failure message if the view is missing or of another type.
    target.xRecycleView = Utils.findRequiredViewAsType(source, R.id.subject_detail_layout, "field 'xRecycleView'", XRecycleView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitle'", TextView.class);
    // Lookup and cast are split for listener-bearing views so the same View can be stored and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'reLoad'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new com.ku.lan.ui.SubjectBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShare' and method 'reLoad'");
    target.mShare = Utils.castView(view, R.id.iv_share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new com.ku.lan.ui.SubjectShareClickListener(this, target));
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'reLoad'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    loadingView = view;
    view.setOnClickListener(new com.ku.lan.ui.SubjectLoadingClickListener(this, target));
    target.mLaodImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLaodImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind call hits the null
    // check and throws instead of touching the views again.
    SubjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecycleView = null;
    target.mTitle = null;
    target.mBack = null;
    target.mShare = null;
    target.mLoadText = null;
    target.mLoadingView = null;
    target.mLaodImg = null;

    // Listeners are removed through the saved View references, because the activity fields holding
    // the same views were nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
