/*
 * Binds the five views of a cached-video row to the CacheHolder's fields by id as soon as the
 * binding is built, and unbind clears them. Each lookup is required, so the row layout must
 * contain every id. The binding keeps the holder only until unbind runs.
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

public class MyFragment$CacheAdapter$CacheHolder_ViewBinding implements Unbinder {
  private MyFragment.CacheAdapter.CacheHolder target;

  @UiThread
  public MyFragment$CacheAdapter$CacheHolder_ViewBinding(MyFragment.CacheAdapter.CacheHolder target,
      View source) {
    // The holder is kept so unbind can reach the same fields later.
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
    MyFragment.CacheAdapter.CacheHolder target = this.target;
    // Nulling this.target on the first unbind makes any second call fail here, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.videoName = null;
    target.viewProgress = null;
    target.rootView = null;
    target.mCount = null;
  }
}
