/*
 * Connects a grid cell's holder to the two views in its inflated layout: the constructor looks up
 * the label and the download icon by id and stores them on the holder, and unbind clears them
 * again so the holder no longer refers to that cell's views.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoCacheActivity$CacheViewHolder_ViewBinding implements Unbinder {
  private VideoCacheActivity.CacheViewHolder target;

  @UiThread
  public VideoCacheActivity$CacheViewHolder_ViewBinding(VideoCacheActivity.CacheViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.video_cache_text, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.video_cache_down_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheActivity.CacheViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
