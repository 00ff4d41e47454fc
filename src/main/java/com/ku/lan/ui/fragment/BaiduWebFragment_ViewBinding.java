/*
 * Fills and clears the five view fields of a BaiduWebFragment: the refresh layout, web view,
 * loading overlay, loading image and title. Each lookup is by id under the given root, cast to the
 * field's type. unbind nulls all five and works once; any later call throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.web.QYWebView;

public class BaiduWebFragment_ViewBinding implements Unbinder {
  private BaiduWebFragment target;

  @UiThread
  public BaiduWebFragment_ViewBinding(BaiduWebFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in the error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view must be a QYWebView, which BaiduWebFragment needs for its refresh and page listener
    // hooks.
    target.mQyWebView = Utils.findRequiredViewAsType(source, R.id.x5_webView, "field 'mQyWebView'", QYWebView.class);
    target.mPreloadView = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mPreloadView'", LinearLayout.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.found_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mQyWebView = null;
    target.mPreloadView = null;
    target.mLoadView = null;
    target.mTitleView = null;
  }
}
