/*
 * Looks up the downloading screen's views by ID inside a given root, stores them in the activity's
 * fields and wires five click targets to activity methods; unbind later reverses all of it. The
 * constructor must run after the layout is inflated, since each lookup is required and fails when
 * the ID is absent. Each clickable view is also kept in a field of its own so unbind can detach
 * its listener, and unbind may run only once per binding.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.EmptyLayout;

public class DownloadingVideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private DownloadingVideoActivity target;

  private View deleteBtnView;

  private View selectBtnView;

  private View menuView;

  private View meanwhileDownView;

  /**
   * Kept only for listener removal: the arrow has no field in the activity, just a click handler.
   */
  private View toolBarArrowView;

  @UiThread
  public DownloadingVideoActivity_ViewBinding(final DownloadingVideoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the ID is missing or the view
    // has another type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    // A debouncing listener drops a repeat tap that arrives before its re-enable post has run, so
    // a quick double tap deletes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAllSelectedItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnSelectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrUnSelectAllItems(p0);
      }
    });
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    menuView = view;
    // tool_bar_menu and tool_bar_arrow both call the same onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mCacheSize'", TextView.class);
    // Bound as a plain View, so no cast check is made for this one.
    target.mCachsSizeBar = Utils.findRequiredView(source, R.id.cache_size_bar, "field 'mCachsSizeBar'");
    target.tv_all_down = Utils.findRequiredViewAsType(source, R.id.tv_all_down, "field 'tv_all_down'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_meanwhile_down, "field 'tv_meanwhile_down' and method 'tvClick'");
    target.tv_meanwhile_down = Utils.castView(view, R.id.tv_meanwhile_down, "field 'tv_meanwhile_down'", TextView.class);
    meanwhileDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    // Looked up without a cast because only its click is used.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onClick'");
    toolBarArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingVideoActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity outlive its views without holding them.
    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mMenu = null;
    target.mCacheSize = null;
    target.mCachsSizeBar = null;
    target.tv_all_down = null;
    target.tv_meanwhile_down = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // activity reachable.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    meanwhileDownView.setOnClickListener(null);
    meanwhileDownView = null;
    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
  }
}
