/*
 * Fills a VideoSortFragment's fields with its refresh layout, the ll_top view, the loading row
 * with its image and text, and two recycler views. Taps on the loading row go to clickRefresh
 * along with the tapped view. unbind reverses this by nulling all seven fields and removing the
 * listener, and it throws if the binding was already cleared.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoSortFragment_ViewBinding implements Unbinder {
  private VideoSortFragment target;

  private View loadingView;

  @UiThread
  public VideoSortFragment_ViewBinding(final VideoSortFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // mLLTop and mLLLoading are plain View fields, so no cast is made and any view type under
    // these ids is accepted.
    target.mLLTop = Utils.findRequiredView(source, R.id.ll_top, "field 'mLLTop'");
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading' and method 'clickRefresh'");
    target.mLLLoading = view;
    loadingView = view;
    // Debounced so rapid repeat taps on the loading row do not trigger several refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bindings, the tapped view is passed through, so clickRefresh receives
        // the loading row itself.
        target.clickRefresh(v);
      }
    });
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mIvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mIvLoadingName'", TextView.class);
    // Two separate lists: rv_subjects goes to mRecyclerView and rv_filters goes to mRcvFilters.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_subjects, "field 'mRecyclerView'", RecyclerView.class);
    target.mRcvFilters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'mRcvFilters'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mLLTop = null;
    target.mLLLoading = null;
    target.mIvLoading = null;
    target.mIvLoadingName = null;
    target.mRecyclerView = null;
    target.mRcvFilters = null;

    // Uses the saved row because mLLLoading on the fragment was nulled just above.
    loadingView.setOnClickListener(null);
    loadingView = null;
  }
}
