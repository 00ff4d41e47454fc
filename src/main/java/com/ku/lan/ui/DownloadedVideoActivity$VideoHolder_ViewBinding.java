/*
 * Connects one row holder of the downloaded-video list to its row layout: the constructor looks up
 * six views by id into the holder's fields, routes taps on the check box and the content area to
 * the holder's onClick, and routes a long press on the content area to onLongClick. unbind
 * reverses all of it and may run only once, because the cleared target marks the binding as spent.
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

public class DownloadedVideoActivity$VideoHolder_ViewBinding implements Unbinder {
  private DownloadedVideoActivity.VideoHolder target;

  /**
   * Kept only so unbind can detach the check box's listener; the holder's own field for that view
   * is nulled separately.
   */
  private View checkerView;

  private View contentLayoutView;

  @UiThread
  public DownloadedVideoActivity$VideoHolder_ViewBinding(final DownloadedVideoActivity.VideoHolder target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_title, "field 'tv_title'", TextView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_path, "field 'tv_path'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album, "field 'iv_icon'", ImageView.class);
    // The check box is looked up once and used twice, as the iv_check field and as a click source.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_checker, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.item_downloaded_video_checker, "field 'iv_check'", ImageView.class);
    checkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mMoreText'", TextView.class);
    target.mVidoeIcon = Utils.findRequiredViewAsType(source, R.id.video_center_icon, "field 'mVidoeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_content_layout, "method 'onClick' and method 'onLongClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener returns whatever the holder's onLongClick gives, and false leaves the press
    // unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedVideoActivity.VideoHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_path = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.mMoreText = null;
    target.mVidoeIcon = null;

    checkerView.setOnClickListener(null);
    checkerView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
