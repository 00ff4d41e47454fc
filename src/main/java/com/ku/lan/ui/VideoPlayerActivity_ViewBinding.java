/*
 * Wires the video player activity's layout into its fields and click handlers, and later undoes
 * that wiring. The constructor looks up each view in the given source view by resource id, casts
 * it to the field's type and stores it on the activity. Views that take clicks are also kept in
 * this binding's own fields and get a listener that forwards to the activity's onVideoClick or
 * OnClick. unbind may run at most once after construction: it clears the activity's fields, marks
 * the binding as cleared so listeners stop forwarding, and detaches every listener it set.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.media.VideoPlayerView;
import com.ku.lan.widget.FullShareView;
import com.ku.lan.widget.SplitLineView;
import com.ku.lan.widget.VideoBaseFrameLayout;
import com.ku.lan.widget.VideoPlayerBreakpointADView;

/**
 * Holds the activity and the clickable views from construction until unbind; binding again after
 * unbind needs a new instance.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and every BoundClickListener reads
   * this field to decide whether to forward a click.
   */
  private VideoPlayerActivity target;

  /**
   * Each View field in this group keeps a clickable view only so unbind can detach the listener
   * set on it; the activity keeps its own typed reference where it has one.
   */
  private View guideView;

  private View retryView;

  private View adsImageView;

  private View adsImageView02;

  private View closeAdsView;

  private View jumpAdView;

  private View channelView;

  /**
   * The four quality views and the exit view below have no field on the activity; they are bound
   * for their click only.
   */
  private View qualityBhdView;

  private View qualityShdView;

  private View qualityHdView;

  private View qualitySdView;

  private View exitView;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.baseFrameLayout = Utils.findRequiredViewAsType(source, R.id.playerFrame, "field 'baseFrameLayout'", VideoBaseFrameLayout.class);
    target.mShareStub = Utils.findRequiredViewAsType(source, R.id.media_share_stub, "field 'mShareStub'", ViewStub.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'mPlayerView'", VideoPlayerView.class);
    // Found without a cast, so the activity field only needs to be a View; the preload animation,
    // ad countdown and start divider below are bound the same way.
    target.mBufferingIndicator = Utils.findRequiredView(source, R.id.buffering_indicator, "field 'mBufferingIndicator'");
    target.mVideoPrepareLayout = Utils.findRequiredViewAsType(source, R.id.video_start, "field 'mVideoPrepareLayout'", RelativeLayout.class);
    target.mAnimImageView = Utils.findRequiredViewAsType(source, R.id.bili_anim, "field 'mAnimImageView'", ImageView.class);
    target.mPreLoadAnim = Utils.findRequiredView(source, R.id.pre_load_anim, "field 'mPreLoadAnim'");
    target.mHdMenu = Utils.findRequiredViewAsType(source, R.id.media_controller_hd_check, "field 'mHdMenu'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.media_episode_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mEpisodeLyt = Utils.findRequiredViewAsType(source, R.id.media_bili_episode_layout, "field 'mEpisodeLyt'", RelativeLayout.class);
    target.mVolumeLayout = Utils.findRequiredViewAsType(source, R.id.media_gesture_layout, "field 'mVolumeLayout'", RelativeLayout.class);
    target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.media_volume_seek_bar, "field 'mVolumeSeekBar'", ProgressBar.class);
    target.mVolumeText = Utils.findRequiredViewAsType(source, R.id.media_volume_text, "field 'mVolumeText'", TextView.class);
    target.mForwardLayout = Utils.findRequiredViewAsType(source, R.id.media_forword_layout, "field 'mForwardLayout'", RelativeLayout.class);
    target.mForWordText = Utils.findRequiredViewAsType(source, R.id.media_forword_duration_text, "field 'mForWordText'", TextView.class);
    target.mSecondText = Utils.findRequiredViewAsType(source, R.id.media_forword_second_text, "field 'mSecondText'", TextView.class);
    target.mForWordImg = Utils.findRequiredViewAsType(source, R.id.media_forword_img, "field 'mForWordImg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.media_episode_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.video_frame_load_view, "field 'mLoadView'", ImageView.class);
    // Click views are looked up once as plain Views, then cast for the activity field, so the same
    // object carries both the field value and the listener.
    View view = Utils.findRequiredView(source, R.id.video_guide_view, "field 'mGuideView' and method 'onVideoClick'");
    target.mGuideView = Utils.castView(view, R.id.video_guide_view, "field 'mGuideView'", ImageView.class);
    guideView = view;
    // The guide image and the retry button both forward to onVideoClick, which receives the
    // clicked view as its argument.
    view.setOnClickListener(new VideoGuideClickListener(this, target));
    target.mIvAdTag = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag, "field 'mIvAdTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_retry_btn, "field 'mErrorTry' and method 'onVideoClick'");
    target.mErrorTry = Utils.castView(view, R.id.video_retry_btn, "field 'mErrorTry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.video_error_text, "field 'mErrorText'", TextView.class);
    target.mAdsPer = Utils.findRequiredViewAsType(source, R.id.ads_lyt, "field 'mAdsPer'", RelativeLayout.class);
    target.mRlStartLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlStartLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_ads_image_view, "field 'mAdsPerView' and method 'OnClick'");
    target.mAdsPerView = Utils.castView(view, R.id.video_ads_image_view, "field 'mAdsPerView'", ImageView.class);
    adsImageView = view;
    // From here on, every clickable view forwards to the activity's single OnClick handler with
    // the clicked view, so that method has to handle each of these ids.
    view.setOnClickListener(new AdsImageClickListener(this, target));
    target.video_ads_jump = Utils.findRequiredViewAsType(source, R.id.video_ads_jump, "field 'video_ads_jump'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_ads_image_view_02, "field 'mAdsPerView02' and method 'OnClick'");
    target.mAdsPerView02 = Utils.castView(view, R.id.video_ads_image_view_02, "field 'mAdsPerView02'", ImageView.class);
    adsImageView02 = view;
    view.setOnClickListener(new AdsImage02ClickListener(this, target));
    target.mAdCountdown = Utils.findRequiredView(source, R.id.ads_timer_lyt, "field 'mAdCountdown'");
    target.mAdsTime = Utils.findRequiredViewAsType(source, R.id.video_ads_time, "field 'mAdsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_ads, "field 'mCloseAds' and method 'OnClick'");
    target.mCloseAds = Utils.castView(view, R.id.close_ads, "field 'mCloseAds'", TextView.class);
    closeAdsView = view;
    view.setOnClickListener(new CloseAdsClickListener(this, target));
    target.mSearchDecviceLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_device, "field 'mSearchDecviceLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_id_pop_progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_ad, "field 'tv_jump_ad' and method 'OnClick'");
    target.tv_jump_ad = Utils.castView(view, R.id.tv_jump_ad, "field 'tv_jump_ad'", TextView.class);
    jumpAdView = view;
    view.setOnClickListener(new JumpAdClickListener(this, target));
    target.tv_ad_more_btn = Utils.findRequiredViewAsType(source, R.id.tv_ad_more_btn, "field 'tv_ad_more_btn'", TextView.class);
    target.rl_ad_native = Utils.findRequiredViewAsType(source, R.id.rl_ad_native, "field 'rl_ad_native'", RelativeLayout.class);
    target.rl_ads_timer_lyt = Utils.findRequiredViewAsType(source, R.id.rl_ads_timer_lyt, "field 'rl_ads_timer_lyt'", RelativeLayout.class);
    target.v_start_div = Utils.findRequiredView(source, R.id.v_start_div, "field 'v_start_div'");
    target.mChannelListLayout = Utils.findRequiredViewAsType(source, R.id.ll_channel_list, "field 'mChannelListLayout'", LinearLayout.class);
    target.mChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'mChannelList'", RecyclerView.class);
    target.video_loading_text = Utils.findRequiredViewAsType(source, R.id.video_loading_text, "field 'video_loading_text'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.split_line, "field 'lineView'", SplitLineView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.mFullShareView = Utils.findRequiredViewAsType(source, R.id.fsv_playing_share, "field 'mFullShareView'", FullShareView.class);
    view = Utils.findRequiredView(source, R.id.ll_media_controller_channel, "field 'll_media_controller_channel' and method 'OnClick'");
    target.ll_media_controller_channel = Utils.castView(view, R.id.ll_media_controller_channel, "field 'll_media_controller_channel'", LinearLayout.class);
    channelView = view;
    view.setOnClickListener(new ChannelClickListener(this, target));
    target.tv_media_controller_channel_text = Utils.findRequiredViewAsType(source, R.id.tv_media_controller_channel_text, "field 'tv_media_controller_channel_text'", TextView.class);
    target.mVideoPlayerBreakpointADView = Utils.findRequiredViewAsType(source, R.id.vpbad_breakpoint_ads, "field 'mVideoPlayerBreakpointADView'", VideoPlayerBreakpointADView.class);
    target.mDeviceListLayout = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'mDeviceListLayout'", LinearLayout.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mDeviceList'", RecyclerView.class);
    // Quality and exit views are looked up only to attach a listener; the description names just
    // the OnClick method because no field receives them.
    view = Utils.findRequiredView(source, R.id.media_quality_bhd, "method 'OnClick'");
    qualityBhdView = view;
    view.setOnClickListener(new BhdQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.media_quality_shd, "method 'OnClick'");
    qualityShdView = view;
    view.setOnClickListener(new ShdQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.media_quality_hd, "method 'OnClick'");
    qualityHdView = view;
    view.setOnClickListener(new HdQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.media_quality_sd, "method 'OnClick'");
    qualitySdView = view;
    view.setOnClickListener(new SdQualityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'OnClick'");
    exitView = view;
    view.setOnClickListener(new ExitClickListener(this, target));
  }

  /**
   * Throws on a second call, because target is already null by then. Clearing this.target before
   * anything else means any listener that still fires during or after unbind sees null and drops
   * the click. Subclasses that override this must call it (CallSuper).
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it keeps no views after unbind; reading them
    // afterwards yields null.
    target.baseFrameLayout = null;
    target.mShareStub = null;
    target.mPlayerView = null;
    target.mBufferingIndicator = null;
    target.mVideoPrepareLayout = null;
    target.mAnimImageView = null;
    target.mPreLoadAnim = null;
    target.mHdMenu = null;
    target.mTabLayout = null;
    target.mEpisodeLyt = null;
    target.mVolumeLayout = null;
    target.mVolumeSeekBar = null;
    target.mVolumeText = null;
    target.mForwardLayout = null;
    target.mForWordText = null;
    target.mSecondText = null;
    target.mForWordImg = null;
    target.mViewPager = null;
    target.mLoadView = null;
    target.mGuideView = null;
    target.mIvAdTag = null;
    target.mErrorTry = null;
    target.mErrorText = null;
    target.mAdsPer = null;
    target.mRlStartLoading = null;
    target.mAdsPerView = null;
    target.video_ads_jump = null;
    target.mAdsPerView02 = null;
    target.mAdCountdown = null;
    target.mAdsTime = null;
    target.mCloseAds = null;
    target.mSearchDecviceLayout = null;
    target.mProgressBar = null;
    target.tv_jump_ad = null;
    target.tv_ad_more_btn = null;
    target.rl_ad_native = null;
    target.rl_ads_timer_lyt = null;
    target.v_start_div = null;
    target.mChannelListLayout = null;
    target.mChannelList = null;
    target.video_loading_text = null;
    target.lineView = null;
    target.tv_tips = null;
    target.mFullShareView = null;
    target.ll_media_controller_channel = null;
    target.tv_media_controller_channel_text = null;
    target.mVideoPlayerBreakpointADView = null;
    target.mDeviceListLayout = null;
    target.mDeviceList = null;

    // Detaches each listener and drops this binding's view references. All of these were set in
    // the constructor, so none is null here when unbind runs once after a completed constructor.
    guideView.setOnClickListener(null);
    guideView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    adsImageView.setOnClickListener(null);
    adsImageView = null;
    adsImageView02.setOnClickListener(null);
    adsImageView02 = null;
    closeAdsView.setOnClickListener(null);
    closeAdsView = null;
    jumpAdView.setOnClickListener(null);
    jumpAdView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    qualityBhdView.setOnClickListener(null);
    qualityBhdView = null;
    qualityShdView.setOnClickListener(null);
    qualityShdView = null;
    qualityHdView.setOnClickListener(null);
    qualityHdView = null;
    qualitySdView.setOnClickListener(null);
    qualitySdView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }

  /**
   * Base of the click listeners below. A click reaches the activity only while this binding has
   * not been unbound.
   */
  abstract static class BoundClickListener extends DebouncingOnClickListener {
    /**
     * Binding whose target field is read on every click; it turns null when unbind runs.
     */
    final VideoPlayerActivity_ViewBinding binding;

    /**
     * Activity captured at construction and kept even after unbind, so the check on
     * binding.target, not this field, decides whether a click is forwarded.
     */
    final VideoPlayerActivity target;

    /**
     * The constructor builds every listener with this binding and the activity being bound, so
     * both refer to the same binding.
     */
    BoundClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      this.binding = binding;
      this.target = target;
    }

    /**
     * Called by the debouncing base class, which filters rapid repeat clicks before this runs.
     * Example: a click handled after unbind finds binding.target null and is ignored, so the
     * activity never sees it.
     */
    @Override
    public void doClick(View v) {
      if (binding.target != null) {
        onBoundClick(v);
      }
    }

    /**
     * Subclasses choose which activity method receives the click; it runs only after the bound
     * check in doClick.
     */
    abstract void onBoundClick(View v);
  }

  /**
   * Forwards guide-image clicks to onVideoClick; RetryClickListener below does the same for the
   * retry button.
   */
  static final class VideoGuideClickListener extends BoundClickListener {
    VideoGuideClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.onVideoClick(v);
    }
  }

  static final class RetryClickListener extends BoundClickListener {
    RetryClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.onVideoClick(v);
    }
  }

  /**
   * This and each listener class after it forward to the activity's OnClick; they differ only in
   * which view the constructor attaches them to.
   */
  static final class AdsImageClickListener extends BoundClickListener {
    AdsImageClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class AdsImage02ClickListener extends BoundClickListener {
    AdsImage02ClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class CloseAdsClickListener extends BoundClickListener {
    CloseAdsClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class JumpAdClickListener extends BoundClickListener {
    JumpAdClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class ChannelClickListener extends BoundClickListener {
    ChannelClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  /**
   * The four quality listeners all call the same OnClick; the clicked view passed in is the only
   * thing that separates one quality choice from another there.
   */
  static final class BhdQualityClickListener extends BoundClickListener {
    BhdQualityClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class ShdQualityClickListener extends BoundClickListener {
    ShdQualityClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class HdQualityClickListener extends BoundClickListener {
    HdQualityClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  static final class SdQualityClickListener extends BoundClickListener {
    SdQualityClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }

  /**
   * Attached to the exit view; like the quality listeners it forwards to OnClick although the
   * activity holds no field for that view.
   */
  static final class ExitClickListener extends BoundClickListener {
    ExitClickListener(VideoPlayerActivity_ViewBinding binding, VideoPlayerActivity target) {
      super(binding, target);
    }

    @Override
    void onBoundClick(View v) {
      target.OnClick(v);
    }
  }
}
