/*
 * Binds FLFragment's views and click handlers. The constructor finds the list, the refresh layout,
 * the loading views and the app bar by id and stores them in the fragment. It then attaches
 * debouncing click listeners that call OnClick for the loading area and onBack for the back arrow.
 * Both clicked views are kept so that unbind can remove their listeners after clearing every
 * field; a second unbind throws IllegalStateException.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

public class FLFragment_ViewBinding implements Unbinder {
  private FLFragment target;

  private View loadingLayoutView;

  private View toolBarArrowView;

  @UiThread
  public FLFragment_ViewBinding(final FLFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fg_fls_recycle_view, "field 'recyclerView'", XRecycleView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_fls_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // findRequiredView and castView are used as a pair because this view serves both as a field
    // and as a click target; the quoted text names both in any error.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout' and method 'OnClick'");
    target.mLoadingLayout = Utils.castView(view, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    loadingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.OnClick();
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mErrorText'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.fg_fls_app_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    toolBarArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mLoadingView = null;
    target.mErrorText = null;
    target.mAppBarLayout = null;

    // Listeners are detached so the views no longer reach the fragment through the anonymous
    // classes that capture it.
    loadingLayoutView.setOnClickListener(null);
    loadingLayoutView = null;
    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
  }
}
