/*
 * Binds the five views of a menu row to the MenuHolder's fields by id when the binding is built,
 * and unbind clears them again. Every lookup is required, so the layout must contain each id. The
 * row uses the same ids as the cached-video row.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.OverlapImageView;

public class MyFragment$MenuAdapter$MenuHolder_ViewBinding implements Unbinder {
  private MyFragment.MenuAdapter.MenuHolder target;

  @UiThread
  public MyFragment$MenuAdapter$MenuHolder_ViewBinding(MyFragment.MenuAdapter.MenuHolder target,
      View source) {
    // The holder is kept so unbind can clear the same fields later.
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'videoImg'", OverlapImageView.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'videoName'", TextView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.tv_view_progress, "field 'viewProgress'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.ll_go_play, "field 'rootView'");
    target.mCount = Utils.findRequiredViewAsType(source, R.id.video_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment.MenuAdapter.MenuHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
    target.viewProgress = null;
    target.rootView = null;
    target.mCount = null;
  }
}
