/*
 * Connects a WebActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches click listeners that call back() or
 * finish(View); unbind() undoes all of it. The four clickable views are kept here so unbind can
 * detach their listeners after the activity's fields are cleared. A second unbind throws.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.web.QYWebView;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private WebActivity target;

  private View backButton1;
  private View backButton;
  private View closeButton;
  private View closeButton1;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the fields must stay in step.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mQyWebView = Utils.findRequiredViewAsType(source, R.id.qy_web, "field 'mQyWebView'", QYWebView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvTitle'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.fg_home_web_search, "field 'mTitleLayout'", RelativeLayout.class);
    target.main_top_bar = Utils.findRequiredViewAsType(source, R.id.main_top_bar, "field 'main_top_bar'", RelativeLayout.class);
    target.fg_home_web_search1 = Utils.findRequiredViewAsType(source, R.id.fg_home_web_search1, "field 'fg_home_web_search1'", RelativeLayout.class);
    // iv_back1 is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'iv_back1' and method 'back'");
    target.iv_back1 = Utils.castView(view, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    backButton1 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.tv_web_title1 = Utils.findRequiredViewAsType(source, R.id.tv_web_title1, "field 'tv_web_title1'", TextView.class);
    // iv_back, iv_close and iv_close1 have no field; they are looked up only to receive listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'finish'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close1, "method 'finish'");
    closeButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Clears the target first so a later call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mQyWebView = null;
    target.mTvTitle = null;
    target.mTitleLayout = null;
    target.main_top_bar = null;
    target.fg_home_web_search1 = null;
    target.iv_back1 = null;
    target.tv_web_title1 = null;

    // Detaches the listeners from the stored views so they no longer call into the released
    // activity.
    backButton1.setOnClickListener(null);
    backButton1 = null;
    backButton.setOnClickListener(null);
    backButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    closeButton1.setOnClickListener(null);
    closeButton1 = null;
  }
}
