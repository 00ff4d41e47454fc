/*
 * Looks up six views of a VideoFragment under a root view, assigns them to its fields, and makes a
 * tap on the loading row call the fragment's OnClick method. unbind nulls the same six fields and
 * removes that listener. It throws on a second call because target is already null.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.XRecycleView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Holds the tapped row separately, since the fragment's mLoadingLayout is nulled before the
   * listener is removed.
   */
  private View loadingView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_video_recycle_view, "field 'mRecyclerView'", XRecycleView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_video_swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup feeds both the mLoadingLayout field and the click handler, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout' and method 'OnClick'");
    target.mLoadingLayout = Utils.castView(view, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    loadingView = view;
    // The anonymous listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    // The iv_loading and tv_loading_name ids used by the other bindings land here in mLoadingView
    // and mErrorText.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingView'", ImageView.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mErrorText'", TextView.class);
    target.mDoubleClick = Utils.findRequiredViewAsType(source, R.id.video_double_click, "field 'mDoubleClick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingLayout = null;
    target.mLoadingView = null;
    target.mErrorText = null;
    target.mDoubleClick = null;

    // Removing the listener drops its captured reference to the fragment, so the row no longer
    // keeps the fragment reachable.
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
