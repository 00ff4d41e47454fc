/*
 * Binds the avatar and name views of UserCenterActivity and routes clicks on the return and logout
 * views to separate listener objects. Those two views are kept in fields here so unbind can remove
 * their listeners. The constructor expects the layout already inflated under source and runs on
 * the UI thread.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  private View returnView;

  private View exitLoginView;

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", SelectableRoundedImageView.class);
    target.mIvUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'mIvUserName'", TextView.class);
    // The return and logout views are looked up only to receive listeners; neither has a field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new com.ku.lan.ui.UserReturnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onViewClicked'");
    exitLoginView = view;
    view.setOnClickListener(new com.ku.lan.ui.UserExitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A null target means this binding was already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mIvUserName = null;

    // Listeners are detached through the saved views, since the activity fields were nulled above.
    returnView.setOnClickListener(null);
    returnView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
  }
}
