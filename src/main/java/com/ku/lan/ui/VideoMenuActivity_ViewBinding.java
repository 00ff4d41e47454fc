/*
 * Wires VideoMenuActivity to its layout. It fills the list, empty layout, delete and select
 * buttons, toolbar, title, loading view and menu fields by id. Delete and select clicks go to
 * deleteAllSelectedItems and selectOrUnselectAllItems; the menu and back-arrow clicks both go to
 * onClick, which tells them apart by view id. All four listeners are debouncing. unbind() nulls
 * the fields and detaches the listeners, and it may run only once.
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
import com.ku.lan.widget.LoadingView;

public class VideoMenuActivity_ViewBinding implements Unbinder {
  private VideoMenuActivity target;

  /**
   * Each view* field keeps a clicked view so unbind() can remove its listener.
   */
  private View viewSelectBtn;

  private View viewDeleteBtn;

  private View viewArrow;

  private View viewMenu;

  @UiThread
  public VideoMenuActivity_ViewBinding(final VideoMenuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in the error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Looked up as a plain View so the same reference serves the field, the listener and unbind().
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    viewDeleteBtn = view;
    // Delete clicks go straight to deleteAllSelectedItems, already debounced, so a quick double
    // tap does not send two requests.
    view.setOnClickListener(new VideoMenuDeleteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnselectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    viewSelectBtn = view;
    view.setOnClickListener(new VideoMenuSelectClickListener(this, target));
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvTitle'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_load, "field 'mLoadingView'", LoadingView.class);
    // The menu and the arrow share onClick; the activity adds its own fast-double-click check only
    // for the menu.
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    viewMenu = view;
    view.setOnClickListener(new VideoMenuMenuClickListener(this, target));
    // The arrow has no activity field; it is kept only in viewArrow for unbind().
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onClick'");
    viewArrow = view;
    view.setOnClickListener(new VideoMenuArrowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMenuActivity target = this.target;
    // target is nulled just below, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mTvTitle = null;
    target.mLoadingView = null;
    target.mMenu = null;

    // All four listeners are removed so the views no longer keep the activity reachable through
    // them.
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }

  static class VideoMenuDeleteClickListener extends DebouncingOnClickListener {
    private final VideoMenuActivity target;

    VideoMenuDeleteClickListener(VideoMenuActivity_ViewBinding binding, VideoMenuActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.deleteAllSelectedItems(v);
    }
  }

  static class VideoMenuSelectClickListener extends DebouncingOnClickListener {
    private final VideoMenuActivity target;

    VideoMenuSelectClickListener(VideoMenuActivity_ViewBinding binding, VideoMenuActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.selectOrUnselectAllItems(v);
    }
  }

  /**
   * The menu and arrow listeners both call the same onClick, which switches on the clicked view's
   * id.
   */
  static class VideoMenuMenuClickListener extends DebouncingOnClickListener {
    private final VideoMenuActivity target;

    VideoMenuMenuClickListener(VideoMenuActivity_ViewBinding binding, VideoMenuActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class VideoMenuArrowClickListener extends DebouncingOnClickListener {
    private final VideoMenuActivity target;

    VideoMenuArrowClickListener(VideoMenuActivity_ViewBinding binding, VideoMenuActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }
}
