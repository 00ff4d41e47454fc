/*
 * Connects LiveFragment's view fields to views found by id in a given root, and sends taps on the
 * back button and on the loading area to the fragment's onBack and reLoad. The constructor does
 * every lookup at once, and each lookup is required. It keeps the two clicked views so that unbind
 * can later detach their listeners and null every field it set.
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

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Held only so that unbind can detach the click listener set on the back button; viewLoading
   * does the same for the loading area.
   */
  private View viewBack;

  private View viewLoading;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source lacks the id or the view has another type, and the
    // message names the field, so a layout change fails here at bind time rather than later as a
    // null field.
    target.xRecycleView = Utils.findRequiredViewAsType(source, R.id.subject_detail_layout, "field 'xRecycleView'", XRecycleView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click method, which is why the description names
    // both; the plain view is cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onBack'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a tap that arrives before the main thread has handled the
    // previous one, so one quick double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShare'", ImageView.class);
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mLoadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingView' and method 'reLoad'");
    target.mLoadingView = Utils.castView(view, R.id.ll_loading, "field 'mLoadingView'", LinearLayout.class);
    viewLoading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoad(p0);
      }
    });
    target.mLaodImg = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLaodImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared once only.
    // Target is copied into a local first, so its fields can still be nulled after the member is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecycleView = null;
    target.mTitle = null;
    target.swipeRefreshLayout = null;
    target.mBack = null;
    target.mShare = null;
    target.mLoadText = null;
    target.mLoadingView = null;
    target.mLaodImg = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoading.setOnClickListener(null);
    viewLoading = null;
  }
}
