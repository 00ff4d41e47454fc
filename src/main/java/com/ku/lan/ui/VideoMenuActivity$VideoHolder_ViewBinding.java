/*
 * Wires one list row to a VideoMenuActivity.VideoHolder. It fills the holder's title, path, icon,
 * checker, more-text and center-icon fields from the row view by id. Taps on the checker and on
 * the content layout go to the holder's onClick through debouncing listeners, and long presses on
 * the content layout go to its onLongClick. unbind() clears the fields and detaches all three
 * listeners, and it may run only once.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoMenuActivity$VideoHolder_ViewBinding implements Unbinder {
  private VideoMenuActivity.VideoHolder target;

  private View viewChecker;

  private View viewContentLayout;

  @UiThread
  public VideoMenuActivity$VideoHolder_ViewBinding(final VideoMenuActivity.VideoHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_title, "field 'tv_title'", TextView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_path, "field 'tv_path'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album, "field 'iv_icon'", ImageView.class);
    // The description names both the field and the method, so a missing checker view is reported
    // with both uses.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_checker, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.item_downloaded_video_checker, "field 'iv_check'", ImageView.class);
    // Kept so unbind() can remove the checker's click listener.
    viewChecker = view;
    view.setOnClickListener(new VideoHolderCheckerClickListener(this, target));
    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mMoreText'", TextView.class);
    target.mVidoeIcon = Utils.findRequiredViewAsType(source, R.id.video_center_icon, "field 'mVidoeIcon'", ImageView.class);
    // The content layout has no holder field; it is kept only in viewContentLayout so unbind() can
    // detach both of its listeners.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_content_layout, "method 'onClick' and method 'onLongClick'");
    viewContentLayout = view;
    view.setOnClickListener(new VideoHolderContentClickListener(this, target));
    // The long-click result is passed straight back to the view, so a false result from the holder
    // leaves the long press unconsumed.
    view.setOnLongClickListener(new VideoHolderContentLongClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMenuActivity.VideoHolder target = this.target;
    // target is nulled just below, so calling unbind() twice throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_path = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.mMoreText = null;
    target.mVidoeIcon = null;

    viewChecker.setOnClickListener(null);
    viewChecker = null;
    // Both the click and the long-click listener must be removed from the content layout, since it
    // got two in the constructor.
    viewContentLayout.setOnClickListener(null);
    viewContentLayout.setOnLongClickListener(null);
    viewContentLayout = null;
  }

  static class VideoHolderCheckerClickListener extends DebouncingOnClickListener {
    private final VideoMenuActivity.VideoHolder target;

    VideoHolderCheckerClickListener(VideoMenuActivity$VideoHolder_ViewBinding binding, VideoMenuActivity.VideoHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  static class VideoHolderContentClickListener extends DebouncingOnClickListener {
    private final VideoMenuActivity.VideoHolder target;

    VideoHolderContentClickListener(VideoMenuActivity$VideoHolder_ViewBinding binding, VideoMenuActivity.VideoHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Not debounced: each long press reaches the holder, and its boolean decides whether the view
   * treats the press as handled.
   */
  static class VideoHolderContentLongClickListener implements View.OnLongClickListener {
    private final VideoMenuActivity.VideoHolder target;

    VideoHolderContentLongClickListener(VideoMenuActivity$VideoHolder_ViewBinding binding, VideoMenuActivity.VideoHolder target) {
      this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
      return target.onLongClick();
    }
  }
}
