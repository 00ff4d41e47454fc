/*
 * Wires a VideoHistoryActivity to views found under a source view. The constructor looks up the
 * empty layout, the select and delete buttons and the toolbar by id and stores them in the
 * activity's fields. It also routes clicks on both buttons to the activity's OnCLick method
 * through debouncing listeners. unbind() clears those fields and detaches the listeners, and it
 * may run only once per binding.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.EmptyLayout;

public class VideoHistoryActivity_ViewBinding implements Unbinder {
  private VideoHistoryActivity target;

  /**
   * Kept only so unbind() can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View viewSelectAll;

  private View viewDelete;

  @UiThread
  public VideoHistoryActivity_ViewBinding(final VideoHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloading_video_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectAll' and method 'OnCLick'");
    target.mSelectAll = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_select, "field 'mSelectAll'", TextView.class);
    viewSelectAll = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it already passed on;
    // both buttons end in the same OnCLick, which receives the clicked view.
    view.setOnClickListener(new VideoHistorySelectAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDelete' and method 'OnCLick'");
    target.mDelete = Utils.castView(view, R.id.include_video_operate_tool_bar_btn_delete, "field 'mDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new VideoHistoryDeleteClickListener(this, target));
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_downloaded_video_tool_bar, "field 'mToolBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryActivity target = this.target;
    // target is set to null just below, so a second unbind() fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mSelectAll = null;
    target.mDelete = null;
    target.mToolBarLayout = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through them.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }

  static class VideoHistorySelectAllClickListener extends DebouncingOnClickListener {
    private final VideoHistoryActivity target;

    VideoHistorySelectAllClickListener(VideoHistoryActivity_ViewBinding binding, VideoHistoryActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.OnCLick(v);
    }
  }

  static class VideoHistoryDeleteClickListener extends DebouncingOnClickListener {
    private final VideoHistoryActivity target;

    VideoHistoryDeleteClickListener(VideoHistoryActivity_ViewBinding binding, VideoHistoryActivity target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.OnCLick(v);
    }
  }
}
