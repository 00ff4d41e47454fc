/*
 * Binds the author page's six views from the inflated layout into IssueMessageActivity's fields
 * and routes the top-bar arrow's clicks to onBack; unbind clears them again. Every lookup is
 * required, so a layout missing one of these IDs fails during construction, and unbind may be
 * called only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coder.mario.nested.refresh.NestedRefreshLayout;
import com.joooonho.SelectableRoundedImageView;
import com.ku.lan.R;

public class IssueMessageActivity_ViewBinding implements Unbinder {
  private IssueMessageActivity target;

  /**
   * The arrow has no field in the activity, so its view is kept here only to remove the listener
   * in unbind.
   */
  private View toolBarArrowView;

  @UiThread
  public IssueMessageActivity_ViewBinding(final IssueMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mRvIssue = Utils.findRequiredViewAsType(source, R.id.rv_issue_video_list, "field 'mRvIssue'", RecyclerView.class);
    target.mRlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'mRlTopBar'", RelativeLayout.class);
    target.mIvContentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_content_avatar, "field 'mIvContentAvatar'", SelectableRoundedImageView.class);
    target.mTvIssueNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvIssueNickName'", TextView.class);
    target.mNestedRefresh = Utils.findRequiredViewAsType(source, R.id.nested_refresh, "field 'mNestedRefresh'", NestedRefreshLayout.class);
    target.mTvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'mTvShowHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onBack'");
    toolBarArrowView = view;
    // Debounced, so a fast second tap before the re-enable post runs does not call onBack, and
    // finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueMessageActivity target = this.target;
    // A second unbind throws rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvIssue = null;
    target.mRlTopBar = null;
    target.mIvContentAvatar = null;
    target.mTvIssueNickName = null;
    target.mNestedRefresh = null;
    target.mTvShowHint = null;

    // Removing the listener drops its captured reference to the activity.
    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
  }
}
