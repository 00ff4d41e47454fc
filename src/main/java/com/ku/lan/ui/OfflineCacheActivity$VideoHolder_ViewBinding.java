/*
 * Connects one row of the offline-cache list to its VideoHolder. The constructor looks up each
 * child view by id and stores it into the holder's fields. It then routes clicks on the checker
 * and on the content area, plus long presses on the content area, to the holder's handlers. The
 * checker and content views are kept in fields only so unbind can later detach their listeners.
 * Unbind can run once after construction; a second call throws.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.OverlapImageView;

public class OfflineCacheActivity$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OfflineCacheActivity.VideoHolder target;

  private View contentLayoutView;

  private View checkerView;

  @UiThread
  public OfflineCacheActivity$VideoHolder_ViewBinding(final OfflineCacheActivity.VideoHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted text only names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_title, "field 'tv_title'", TextView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_path, "field 'tv_path'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.item_downloaded_video_album, "field 'iv_icon'", OverlapImageView.class);
    // The checker both fills iv_check and carries a click listener, so it is found once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_checker, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.item_downloaded_video_checker, "field 'iv_check'", ImageView.class);
    checkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'mTextSize'", TextView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mBar'", ProgressBar.class);
    target.mOfflineIcon = Utils.findRequiredViewAsType(source, R.id.offline_icon, "field 'mOfflineIcon'", ImageView.class);
    // The content layout has no field on the holder. It is looked up only to attach listeners, and
    // both its click and its long press go to the holder.
    view = Utils.findRequiredView(source, R.id.item_downloaded_video_content_layout, "method 'onClick' and method 'onLongClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCacheActivity.VideoHolder target = this.target;
    // A null target means unbind already ran, and the listener views below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_path = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.mTextSize = null;
    target.mBar = null;
    target.mOfflineIcon = null;

    // Listeners are removed so these views stop calling into the holder after unbinding.
    checkerView.setOnClickListener(null);
    checkerView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
