/*
 * Binds QYUpdateWindow's seven view fields from its inflated layout and connects the close button,
 * commit button and progress bar to the window's three click handlers. The constructor is reached
 * through ButterKnife.bind in the window's initView. unbind undoes the binding and throws if it is
 * called a second time. Each view that carries a click handler is looked up once as a plain View,
 * cast for its field, and kept here so that unbind can detach it.
 */
package com.ku.lan.widget.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.FlikerProgressBar;

public class QYUpdateWindow_ViewBinding implements Unbinder {
  private QYUpdateWindow target;

  private View viewClose;

  private View viewCommit;

  private View viewProgress;

  @UiThread
  public QYUpdateWindow_ViewBinding(QYUpdateWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.pop_update_notification_btn_close, "field 'mBtnClose' and method 'closeUpdateNotification'");
    target.mBtnClose = Utils.castView(view, R.id.pop_update_notification_btn_close, "field 'mBtnClose'", ImageView.class);
    viewClose = view;
    // The debouncing listener drops repeated taps that arrive before its pending reset runs, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeUpdateNotification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_update_notification_btn_commit, "field 'mBtnCommit' and method 'commitUpdateNotification'");
    target.mBtnCommit = Utils.castView(view, R.id.pop_update_notification_btn_commit, "field 'mBtnCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitUpdateNotification(v);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.pop_update_notification_content, "field 'mContent'", TextView.class);
    target.mTvAppSize = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'mTvAppSize'", TextView.class);
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_bar_update, "field 'mUpdateProgress' and method 'installApk'");
    target.mUpdateProgress = Utils.castView(view, R.id.progress_bar_update, "field 'mUpdateProgress'", FlikerProgressBar.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // installApk takes no View, so the clicked view is not passed on.
        target.installApk();
      }
    });
    target.sv_update = Utils.findRequiredViewAsType(source, R.id.sv_update, "field 'sv_update'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, so a second unbind fails fast with the
    // exception above.
    QYUpdateWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mBtnCommit = null;
    target.mContent = null;
    target.mTvAppSize = null;
    target.mTvAppVersion = null;
    target.mUpdateProgress = null;
    target.sv_update = null;

    // The anonymous listeners hold the window through the captured constructor parameter, so they
    // are removed explicitly.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
  }
}
