/*
 * Binds a WebPlayActivity to its layout: it looks up the web view, loading image and loading
 * overlay by id and wires iv_close to finish(View). unbind() clears those fields and detaches the
 * close listener, and calling it a second time throws.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.web.QYWebView;

public class WebPlayActivity_ViewBinding implements Unbinder {
  private WebPlayActivity target;

  private View closeButton;

  @UiThread
  public WebPlayActivity_ViewBinding(final WebPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mQyWebView = Utils.findRequiredViewAsType(source, R.id.qy_web, "field 'mQyWebView'", QYWebView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
    // ll_loading is bound as a plain View, so no type check or cast is applied.
    target.ll_loading = Utils.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'finish'");
    closeButton = view;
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
    WebPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQyWebView = null;
    target.mLoadingView = null;
    target.ll_loading = null;

    // Keeping the close view here lets its listener be removed after the activity's fields are
    // cleared.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
