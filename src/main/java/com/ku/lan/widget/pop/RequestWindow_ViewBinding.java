/*
 * Binds RequestWindow's four text views from its layout and sends clicks on the right button, left
 * button and content layout to the window's handlers. Each clickable view is kept here so that
 * unbind can detach it. unbind also nulls the window's fields and throws if it runs twice.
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

public class RequestWindow_ViewBinding implements Unbinder {
  private RequestWindow target;

  private View viewRight;

  private View viewLeft;

  private View viewContent;

  @UiThread
  public RequestWindow_ViewBinding(RequestWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.custom_id_pop_btn_right, "field 'btn_right' and method 'rightClicked'");
    target.btn_right = Utils.castView(view, R.id.custom_id_pop_btn_right, "field 'btn_right'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_id_pop_btn_left, "field 'btn_left' and method 'leftClicked'");
    target.btn_left = Utils.castView(view, R.id.custom_id_pop_btn_left, "field 'btn_left'", TextView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClicked(v);
      }
    });
    target.text_title = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_title, "field 'text_title'", TextView.class);
    target.text_message = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_text01, "field 'text_message'", TextView.class);
    // The content layout has no field on the window. It is looked up only to attach
    // backgroundClickListener.
    view = Utils.findRequiredView(source, R.id.custom_id_pop_content_layout, "method 'backgroundClickListener'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backgroundClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestWindow target = this.target;
    // The null check makes a repeated unbind throw instead of clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.btn_left = null;
    target.text_title = null;
    target.text_message = null;

    // The listeners keep the captured window reachable, so each one is removed before the view
    // references are dropped.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
