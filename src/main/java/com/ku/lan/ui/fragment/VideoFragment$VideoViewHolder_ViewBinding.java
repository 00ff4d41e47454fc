/*
 * Binds a VideoViewHolder's eight views from its row layout and attaches click listeners to two of
 * them, the video area and the refresh banner. Both listeners end in the holder's playVideo, which
 * tells them apart by view id. The two clicked views are kept in fields so unbind can remove their
 * listeners after nulling the holder's fields. unbind works once and throws on a second call.
 */
package com.ku.lan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ku.lan.R;

public class VideoFragment$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoFragment.VideoViewHolder target;

  /**
   * Both clicked views are held here, not read back from target, because unbind nulls target's
   * fields before it removes the listeners.
   */
  private View rlVideo;

  private View refreshToastView;

  @UiThread
  public VideoFragment$VideoViewHolder_ViewBinding(final VideoFragment.VideoViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fg_home_item_lmg_lyt, "field 'rlVideo' and method 'playVideo'");
    target.rlVideo = Utils.castView(view, R.id.fg_home_item_lmg_lyt, "field 'rlVideo'", RelativeLayout.class);
    rlVideo = view;
    view.setOnClickListener(new VideoClickListener(this,target));
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fg_home_item_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.fg_home_item_num, "field 'tvNum'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.fg_home_item_from, "field 'tvFrom'", TextView.class);
    target.iVImg = Utils.findRequiredViewAsType(source, R.id.fg_home_item_img, "field 'iVImg'", ImageView.class);
    target.mBook = Utils.findRequiredViewAsType(source, R.id.channel_item_commit_view, "field 'mBook'", ImageView.class);
    // The banner uses the same method as the video area; playVideo switches on the clicked view's
    // id to choose between refreshing and playing.
    view = Utils.findRequiredView(source, R.id.refresh_toast, "field 'mRefreshToast' and method 'playVideo'");
    target.mRefreshToast = Utils.castView(view, R.id.refresh_toast, "field 'mRefreshToast'", TextView.class);
    refreshToastView = view;
    view.setOnClickListener(new RefreshToastClickListener(this,target));
    target.mToastlayout = Utils.findRequiredViewAsType(source, R.id.refresh_toast_layout, "field 'mToastlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment.VideoViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideo = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvFrom = null;
    target.iVImg = null;
    target.mBook = null;
    target.mRefreshToast = null;
    target.mToastlayout = null;

    // Removing the listeners drops the views' references to the listener objects, which hold both
    // this binding and target.
    rlVideo.setOnClickListener(null);
    rlVideo = null;
    refreshToastView.setOnClickListener(null);
    refreshToastView = null;
  }

  /**
   * The video area's tap goes to the holder's playVideo.
   */
  static class VideoClickListener implements View.OnClickListener {
    final VideoFragment$VideoViewHolder_ViewBinding binding;
    final VideoFragment.VideoViewHolder target;

    VideoClickListener(VideoFragment$VideoViewHolder_ViewBinding binding, VideoFragment.VideoViewHolder target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void onClick(View v) {
      // v is the clicked view, either the video area or the banner, and playVideo reads its id.
      target.playVideo(v);
    }
  }

  /**
   * The "watched up to here" banner's tap goes to the same playVideo, which refreshes.
   */
  static class RefreshToastClickListener extends VideoClickListener {
    /**
     * Adds no behaviour: onClick is inherited, so the banner's tap reaches playVideo with the
     * banner as v.
     */
    RefreshToastClickListener(VideoFragment$VideoViewHolder_ViewBinding binding, VideoFragment.VideoViewHolder target) {
      super(binding, target);
    }
  }
}
