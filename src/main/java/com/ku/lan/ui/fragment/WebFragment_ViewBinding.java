/*
 * Assigns the web view, refresh layout, loading row, loading image and loading text of a
 * WebFragment from a root view. unbind nulls all five and throws if called twice. No listeners are
 * set here; WebFragment.initViews attaches its refresh and page listeners itself.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.web.QYWebView;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.mQyWebView = Utils.findRequiredViewAsType(source, R.id.qy_web, "field 'mQyWebView'", QYWebView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // mLLLoading is a plain View, so no cast is made; WebFragment only toggles its visibility.
    target.mLLLoading = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading'");
    // This image view's background must be an AnimationDrawable, because WebFragment casts it in
    // initViews.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mTvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mTvLoadingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQyWebView = null;
    target.mSwipeRefreshLayout = null;
    target.mLLLoading = null;
    target.mIvLoading = null;
    target.mTvLoadingName = null;
  }
}
