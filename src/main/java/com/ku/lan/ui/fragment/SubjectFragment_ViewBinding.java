/*
 * Wires a SubjectFragment's fields to views found under a root view and sends taps on the loading
 * row to the fragment's reLoad method. unbind later clears those fields and that listener. The
 * constructor must run first, and unbind may run only once: a second call finds target already
 * null and throws.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.XRecycleView;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  /**
   * Kept so unbind can detach the click listener from the same loading row after the fragment's
   * own field has been nulled.
   */
  private View loadingView;

  @UiThread
  public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_subject_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_subject_recycle_view, "field 'recyclerView'", XRecycleView.class);
    // The loading row is looked up once as a plain View because it serves as both the mLoadingView
    // field and the click target. That is why the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'reLoad'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    loadingView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so one burst of taps does
    // not call reLoad many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reLoad();
      }
    });
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    target.mLaodImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLaodImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing the field lets the method null the fragment's
    // views while this binder already counts as unbound.
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mLoadingView = null;
    target.mLoadText = null;
    target.mLaodImg = null;

    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
