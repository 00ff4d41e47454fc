/*
 * Connects a video row holder to its item layout. The constructor finds each required view by id,
 * casts it into the matching holder field, and attaches listeners. Taps on the check icon and on
 * the row, and long presses on the row, are forwarded to the holder's onClick and onLongClick. The
 * two clickable views are kept in fields so that unbind can detach their listeners. unbind may run
 * only once, because a second call finds the target cleared and throws.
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

public class DownloadingVideoActivity$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DownloadingVideoActivity.VideoHolder target;

  /**
   * Kept only so that unbind can remove the check icon's click listener.
   */
  private View videoLoadCheckView;

  /**
   * Kept so that unbind can remove both the click listener and the long-click listener from the
   * row layout.
   */
  private View videoCacheLayoutView;

  @UiThread
  public DownloadingVideoActivity$VideoHolder_ViewBinding(DownloadingVideoActivity.VideoHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.video_load_title, "field 'tv_title'", TextView.class);
    target.tv_state_text = Utils.findRequiredViewAsType(source, R.id.video_load_state, "field 'tv_state_text'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.video_load_img, "field 'iv_icon'", ImageView.class);
    // Looked up as a plain View first because the same view is stored in a field and also gets a
    // listener. The description names both, so an error for a missing id says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.video_load_check, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.video_load_check, "field 'iv_check'", ImageView.class);
    videoLoadCheckView = view;
    view.setOnClickListener(new CheckClickListener(this, target));
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The holder keeps the row layout as an untyped View, so no cast is needed. It gets a
    // debounced click listener and a long-click listener.
    view = Utils.findRequiredView(source, R.id.video_cache_layout, "field 'video_cache_layout', method 'onClick', and method 'onLongClick'");
    target.video_cache_layout = view;
    videoCacheLayoutView = view;
    view.setOnClickListener(new CacheLayoutClickListener(this, target));
    view.setOnLongClickListener(new CacheLayoutLongClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingVideoActivity.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above instead of nulling the
    // fields a second time.
    this.target = null;

    target.tv_title = null;
    target.tv_state_text = null;
    target.iv_icon = null;
    target.iv_check = null;
    target.progressBar = null;
    target.video_cache_layout = null;

    // Listeners are removed through the saved views because the holder's fields have just been set
    // to null.
    videoLoadCheckView.setOnClickListener(null);
    videoLoadCheckView = null;
    videoCacheLayoutView.setOnClickListener(null);
    videoCacheLayoutView.setOnLongClickListener(null);
    videoCacheLayoutView = null;
  }

  /**
   * Debounced forwarder for the check icon. The binding argument is accepted but not stored.
   */
  static class CheckClickListener extends DebouncingOnClickListener {
    private final DownloadingVideoActivity.VideoHolder target;

    CheckClickListener(DownloadingVideoActivity$VideoHolder_ViewBinding binding,
        DownloadingVideoActivity.VideoHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }

  static class CacheLayoutClickListener extends DebouncingOnClickListener {
    private final DownloadingVideoActivity.VideoHolder target;

    CacheLayoutClickListener(DownloadingVideoActivity$VideoHolder_ViewBinding binding,
        DownloadingVideoActivity.VideoHolder target) {
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onClick(p0);
    }
  }

  static class CacheLayoutLongClickListener implements View.OnLongClickListener {
    private final DownloadingVideoActivity.VideoHolder target;

    CacheLayoutLongClickListener(DownloadingVideoActivity$VideoHolder_ViewBinding binding,
        DownloadingVideoActivity.VideoHolder target) {
      this.target = target;
    }

    @Override
    public boolean onLongClick(View p0) {
      // The holder's result goes back to Android as whether the long press was consumed.
      return target.onLongClick();
    }
  }
}
