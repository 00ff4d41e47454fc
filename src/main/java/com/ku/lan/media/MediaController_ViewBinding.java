/*
 * Binds the views of a MediaController's layout to its fields and routes their clicks to its
 * onClick handler through ButterKnife. The constructor looks up every required view under source,
 * casts those that have a typed field, and attaches a debouncing click listener to eleven of them.
 * Each view that gets a listener is also kept in a private field here, so unbind can detach it
 * later. unbind may run at most once, after the constructor; it clears the controller's view
 * fields and then the listeners, so the controller holds no views afterwards.
 */
package com.ku.lan.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.SplitLineView;

public class MediaController_ViewBinding implements Unbinder {
  /**
   * Controller that receives the views and clicks; unbind sets this to null, and that is how a
   * second unbind call is detected.
   */
  private MediaController target;

  /**
   * This and the other private View fields hold only the views that got a click listener, kept
   * solely so unbind can remove it; views bound without a handler get no field here.
   */
  private View lockView;

  private View playPauseView;

  private View projectionView;

  private View episodeView;

  private View nextEpisodeView;

  private View downloadView;

  private View collectView;

  private View channelView;

  private View qualityView;

  private View shareCollectView;

  private View backView;

  @UiThread
  public MediaController_ViewBinding(MediaController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text naming the
    // field and method goes into the message, so a layout lacking any of these ids fails here
    // rather than leaving a field null.
    view = Utils.findRequiredView(source, R.id.media_controller_lock_btn, "field 'mLockView' and method 'onClick'");
    // castView checks the found view against ImageView and throws on a mismatch, while the uncast
    // reference is kept in lockView for unbind.
    target.mLockView = Utils.castView(view, R.id.media_controller_lock_btn, "field 'mLockView'", ImageView.class);
    lockView = view;
    // ButterKnife's DebouncingOnClickListener drops a further click that arrives before its posted
    // reset runs, so a quick double tap reaches target.onClick once; every listener here passes
    // the clicked view, so onClick must tell the buttons apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler go straight to the target through findRequiredViewAsType,
    // which combines the lookup and the type check and leaves nothing here for unbind to detach.
    target.mBottomControllers = Utils.findRequiredViewAsType(source, R.id.media_controller_controls, "field 'mBottomControllers'", RelativeLayout.class);
    target.mPlayerController = Utils.findRequiredViewAsType(source, R.id.media_bottom_controller, "field 'mPlayerController'", RelativeLayout.class);
    target.mTopController = Utils.findRequiredViewAsType(source, R.id.media_controller_top_layout, "field 'mTopController'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.media_controller_play_pause, "field 'mPauseButton' and method 'onClick'");
    target.mPauseButton = Utils.castView(view, R.id.media_controller_play_pause, "field 'mPauseButton'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.media_controller_seekbar, "field 'mProgress'", SeekBar.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.media_controller_time_total, "field 'mEndTime'", TextView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.media_controller_time_current, "field 'mCurrentTime'", TextView.class);
    // mTimeLine is looked up without a type, so any View with this id is accepted and no cast
    // check happens.
    target.mTimeLine = Utils.findRequiredView(source, R.id.time_line, "field 'mTimeLine'");
    target.mSeekBarLayout = Utils.findRequiredViewAsType(source, R.id.media_seekbar_layout, "field 'mSeekBarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.media_controller_projection_btn, "field 'media_controller_projection_btn' and method 'onClick'");
    target.media_controller_projection_btn = Utils.castView(view, R.id.media_controller_projection_btn, "field 'media_controller_projection_btn'", ImageView.class);
    projectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_controller_controls_episode, "field 'mEpisodeText' and method 'onClick'");
    target.mEpisodeText = Utils.castView(view, R.id.media_controller_controls_episode, "field 'mEpisodeText'", TextView.class);
    episodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_controller_play_skip, "field 'mNextEpisode' and method 'onClick'");
    target.mNextEpisode = Utils.castView(view, R.id.media_controller_play_skip, "field 'mNextEpisode'", ImageView.class);
    nextEpisodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_download_view, "field 'mDownLoadView' and method 'onClick'");
    target.mDownLoadView = Utils.castView(view, R.id.media_download_view, "field 'mDownLoadView'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_start_collect_view, "field 'mCollectView' and method 'onClick'");
    target.mCollectView = Utils.castView(view, R.id.media_start_collect_view, "field 'mCollectView'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The channel row is a LinearLayout that takes clicks, while its label text on the next line
    // is bound without a listener.
    view = Utils.findRequiredView(source, R.id.ll_media_controller_channel, "field 'll_media_controller_channel' and method 'onClick'");
    target.ll_media_controller_channel = Utils.castView(view, R.id.ll_media_controller_channel, "field 'll_media_controller_channel'", LinearLayout.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_media_controller_channel_text = Utils.findRequiredViewAsType(source, R.id.tv_media_controller_channel_text, "field 'tv_media_controller_channel_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.media_controller_quality_text, "field 'mQualityText' and method 'onClick'");
    target.mQualityText = Utils.castView(view, R.id.media_controller_quality_text, "field 'mQualityText'", TextView.class);
    qualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.media_controller_title, "field 'mTitleView'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.split_line, "field 'lineView'", SplitLineView.class);
    // The share-collect and back views have no field on the target; they are found only to attach
    // the shared onClick, so the private fields here are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.media_share_collect_view, "method 'onClick'");
    shareCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_controller_back, "method 'onClick'");
    backView = view;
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
    MediaController target = this.target;
    // A second call finds target already null and throws before anything is cleared, because
    // target is nulled on the next line of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is cleared, including those bound without a listener.
    target.mLockView = null;
    target.mBottomControllers = null;
    target.mPlayerController = null;
    target.mTopController = null;
    target.mPauseButton = null;
    target.mProgress = null;
    target.mEndTime = null;
    target.mCurrentTime = null;
    target.mTimeLine = null;
    target.mSeekBarLayout = null;
    target.media_controller_projection_btn = null;
    target.mEpisodeText = null;
    target.mNextEpisode = null;
    target.mDownLoadView = null;
    target.mCollectView = null;
    target.ll_media_controller_channel = null;
    target.tv_media_controller_channel_text = null;
    target.mQualityText = null;
    target.mTitleView = null;
    target.mTvFrom = null;
    target.lineView = null;

    // Each anonymous listener captured target, so removing the listeners means a view still
    // referenced elsewhere no longer calls into the controller after unbind.
    lockView.setOnClickListener(null);
    lockView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    projectionView.setOnClickListener(null);
    projectionView = null;
    episodeView.setOnClickListener(null);
    episodeView = null;
    nextEpisodeView.setOnClickListener(null);
    nextEpisodeView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    qualityView.setOnClickListener(null);
    qualityView = null;
    shareCollectView.setOnClickListener(null);
    shareCollectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
