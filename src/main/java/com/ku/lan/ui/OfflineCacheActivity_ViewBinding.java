/*
 * Connects OfflineCacheActivity to its layout. The constructor finds the list, empty layout,
 * toolbar, select and delete buttons and menu by id and stores them into the activity's fields. It
 * routes clicks on the delete and select buttons to deleteAllSelectedItems and
 * selectOrUnselectAllItems, and clicks on the menu and back arrow to onClick. The four clickable
 * views are kept so unbind can detach their listeners. unbind also clears the activity's fields
 * and can run only once after construction.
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

public class OfflineCacheActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind detects it and throws.
   */
  private OfflineCacheActivity target;

  private View selectBtnView;

  private View deleteBtnView;

  private View menuView;

  private View arrowView;

  @UiThread
  public OfflineCacheActivity_ViewBinding(final OfflineCacheActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_video_list, "field 'mRecycleView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Views that are both a field and a click target are found once as plain views and then cast
    // to TextView. A wrong type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn' and method 'deleteAllSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDeleteBtn'", TextView.class);
    deleteBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAllSelectedItems(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn' and method 'selectOrUnselectAllItems'");
    target.mSelectBtn = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectBtn'", TextView.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectOrUnselectAllItems(v);
      }
    });
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mMenu' and method 'onClick'");
    target.mMenu = Utils.castView(view, R.id.tool_bar_menu, "field 'mMenu'", TextView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow has no field and is kept only for its listener. It shares onClick with the
    // menu, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'onClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mEmptyLayout = null;
    target.mDeleteBtn = null;
    target.mSelectBtn = null;
    target.mToolBarLayout = null;
    target.mMenu = null;

    // Listeners are removed before the references are dropped, so clicks after unbind never reach
    // the cleared activity.
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
