/*
 * Connects the three login icons of a LoginActivity layout to its onLoginViewClicked handler and
 * undoes that on unbind. The constructor looks each icon up as a required view, keeps it in a
 * field and sets a debouncing click listener that forwards to the activity. unbind drops the
 * target and every listener so the views stop calling into the activity.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginQq;

  private View viewLoginWechat;

  private View viewLoginWeibo;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, with a message naming the handler that needed
    // it.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onLoginViewClicked'");
    viewLoginQq = view;
    // Debouncing suppresses rapid repeat clicks, so a double tap does not start two
    // authorizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onLoginViewClicked'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'onLoginViewClicked'");
    viewLoginWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails loudly rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewLoginWeibo.setOnClickListener(null);
    viewLoginWeibo = null;
  }
}
