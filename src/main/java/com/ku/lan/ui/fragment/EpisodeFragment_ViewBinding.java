/*
 * Binds EpisodeFragment's episode grid: the constructor stores the RecyclerView found by id in
 * mRecycleView, and unbind sets it back to null. The target is cleared on the first unbind, so a
 * second call throws IllegalStateException.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class EpisodeFragment_ViewBinding implements Unbinder {
  private EpisodeFragment target;

  @UiThread
  public EpisodeFragment_ViewBinding(EpisodeFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.video_episode_recycle_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
