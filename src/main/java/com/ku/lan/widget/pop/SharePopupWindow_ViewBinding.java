/*
 * Binds SharePopupWindow's tips label and wires five views. The four share icons all call
 * shareOnClick with the tapped view, which picks the platform from its id, and the skip view calls
 * JumpOnClick. Every wired view is stored in its own field so that unbind can remove its listener.
 * unbind also clears tv_tips and throws if it is called twice.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class SharePopupWindow_ViewBinding implements Unbinder {
  private SharePopupWindow target;

  private View viewWechat;

  private View viewWxCircle;

  private View viewQq;

  private View viewQzone;

  private View viewJump;

  @UiThread
  public SharePopupWindow_ViewBinding(SharePopupWindow target, View source) {
    this.target = target;

    View view;
    // tv_tips is package-private on the window, and this binding can assign it only because it
    // sits in the same package.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'shareOnClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wxcircle, "method 'shareOnClick'");
    viewWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'shareOnClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qzone, "method 'shareOnClick'");
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareOnClick(v);
      }
    });
    // JumpOnClick takes no View, so this tap only dismisses the popup.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'JumpOnClick'");
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.JumpOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;

    // Removing each listener drops the reference to the window that the listener captured.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWxCircle.setOnClickListener(null);
    viewWxCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
  }
}
