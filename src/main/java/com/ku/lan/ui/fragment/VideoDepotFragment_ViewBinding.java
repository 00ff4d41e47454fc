/*
 * Binds the swipe layout and recycler view of a VideoDepotFragment from its root view, and clears
 * both on unbind, which throws if called a second time. No click listeners are attached, so there
 * is nothing else to detach.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoDepotFragment_ViewBinding implements Unbinder {
  private VideoDepotFragment target;

  @UiThread
  public VideoDepotFragment_ViewBinding(VideoDepotFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_depot_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_depot_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDepotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
