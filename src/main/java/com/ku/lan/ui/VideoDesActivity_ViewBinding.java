/*
 * Binds a VideoDesActivity to the views of its layout and wires their click events to the
 * activity's handler methods, then undoes all of it on request. The constructor looks up each view
 * by resource id inside the given root view. It stores most of them into fields of the activity,
 * casting them where the field has a narrower type. For each clickable view it attaches a
 * debouncing listener that forwards the click to a method on the activity, and it keeps that view
 * in a private field of its own. unbind() later uses those private fields to detach the listeners
 * and clear every activity field, and it may run only once per binding.
 */
package com.ku.lan.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ku.lan.R;
import com.ku.lan.widget.AdAppView;
import com.ku.lan.widget.QYScrollView;
import com.ku.lan.widget.RecImageView;

/**
 * Holds the activity and the clickable views for the life of one binding. The constructor is the
 * only place state is filled in, and unbind() is the only place it is cleared.
 */
public class VideoDesActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind() runs, and unbind() relies
   * on a null value here to detect a second call.
   */
  private VideoDesActivity target;

  /**
   * Each View field below keeps one view that received a click listener, so unbind() can remove
   * that listener. A view that is also stored on the activity is held here as well, because
   * unbind() clears the activity's fields before it detaches the listeners.
   */
  private View shadowBgView;

  private View videoMenuView;

  private View loadingView;

  private View topView;

  private View topBarView;

  private View topAdView;

  private View middleAdView;

  private View bottomAdView;

  private View activityPicView;

  private View downloadView;

  private View shareView;

  /**
   * These six fields (juji button, hint-selected, toolbar arrow, introduce button, more subject,
   * feedback) are the only references this class keeps to their views. The activity has no field
   * for them, only a handler method.
   */
  private View jujiBtnView;

  private View hintSelectedView;

  private View toolBarArrowView;

  private View introduceBtnView;

  private View moreSubjectView;

  private View feedbackView;

  /**
   * Must run on the UI thread, because it reads and changes views. Every lookup is required: if an
   * id is absent from source, or a view has the wrong class for its field, Butterknife throws
   * IllegalStateException at that step. Views bound before the failing step stay assigned and keep
   * their listeners.
   */
  @UiThread
  public VideoDesActivity_ViewBinding(final VideoDesActivity target, View source) {
    this.target = target;

    // One local variable is reused for every view that needs both a field and a listener. The
    // listener is always attached to this raw View, and the cast copy goes only into the activity
    // field.
    View view;
    // The quoted description names the field and method involved, and Butterknife puts it into the
    // exception message if the id is missing. The shadow view stays an untyped View on the
    // activity.
    view = Utils.findRequiredView(source, R.id.v_shadow_bg, "field 'v_shadow_bg' and method 'hintPop'");
    target.v_shadow_bg = view;
    shadowBgView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity. Each
    // anonymous listener captures the final target parameter, so it keeps a reference to the
    // activity until unbind() detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hintPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seelist, "field 'mVideoMenu' and method 'onVideoMenu'");
    // castView checks that the view found for iv_seelist is an ImageView before assigning it. A
    // layout change to another widget class would make this line throw.
    target.mVideoMenu = Utils.castView(view, R.id.iv_seelist, "field 'mVideoMenu'", ImageView.class);
    videoMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMenu(p0);
      }
    });
    // Tapping the loading area calls clickRefresh on the activity. The container itself is stored
    // as a plain View on mLLLoading.
    view = Utils.findRequiredView(source, R.id.ll_loading, "field 'mLLLoading' and method 'clickRefresh'");
    target.mLLLoading = view;
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefresh(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. Views bound this way get no
    // listener and no private field here.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mIvLoadingName = Utils.findRequiredViewAsType(source, R.id.tv_loading_name, "field 'mIvLoadingName'", TextView.class);
    target.iv_big_play = Utils.findRequiredViewAsType(source, R.id.iv_big_play, "field 'iv_big_play'", ImageView.class);
    target.iv_video_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'iv_video_bg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", QYScrollView.class);
    // The top area and the top bar (next block) both call clickPlayVideo. The View argument passed
    // to the handler is the only way it can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'clickPlayVideo'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_bar, "field 'rl_top_bar' and method 'clickPlayVideo'");
    target.rl_top_bar = Utils.castView(view, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    topBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayVideo(p0);
      }
    });
    target.mNetworkPrompt = Utils.findRequiredViewAsType(source, R.id.tv_network_prompt, "field 'mNetworkPrompt'", TextView.class);
    // Top, middle and bottom ad regions each get their own click handler. Their titles, images and
    // tags are bound further down without listeners.
    view = Utils.findRequiredView(source, R.id.rl_top_ad, "field 'rl_top_ad' and method 'clickTopAd'");
    target.rl_top_ad = Utils.castView(view, R.id.rl_top_ad, "field 'rl_top_ad'", RelativeLayout.class);
    topAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopAd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_middle_ad, "field 'rl_middle_ad' and method 'clickMiddleAd'");
    target.rl_middle_ad = Utils.castView(view, R.id.rl_middle_ad, "field 'rl_middle_ad'", RelativeLayout.class);
    middleAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMiddleAd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_ad, "field 'rl_bottom_ad' and method 'clickBottomAd'");
    // Unlike the top and middle ad regions, the bottom one is not cast, so the activity field
    // needs only the View type.
    target.rl_bottom_ad = view;
    bottomAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomAd(p0);
      }
    });
    target.tv_top_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_top_ad_title, "field 'tv_top_ad_title'", TextView.class);
    target.tv_middle_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_ad_title, "field 'tv_middle_ad_title'", TextView.class);
    target.tv_bottom_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_bottom_ad_title, "field 'tv_bottom_ad_title'", TextView.class);
    target.iv_top_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_top_ad_big, "field 'iv_top_ad_big'", ImageView.class);
    target.iv_middle_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_middle_ad_big, "field 'iv_middle_ad_big'", ImageView.class);
    target.iv_bottom_ad_big = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad_big, "field 'iv_bottom_ad_big'", ImageView.class);
    target.iv_ad_tag_top = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag_top, "field 'iv_ad_tag_top'", ImageView.class);
    target.iv_ad_tag_middle = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag_middle, "field 'iv_ad_tag_middle'", ImageView.class);
    target.iv_ad_tag_bottom = Utils.findRequiredViewAsType(source, R.id.iv_ad_tag_bottom, "field 'iv_ad_tag_bottom'", ImageView.class);
    target.mIvBriefArrow = Utils.findRequiredViewAsType(source, R.id.iv_brief_arrow, "field 'mIvBriefArrow'", ImageView.class);
    // The introduce panel and the juji content container are bound as plain Views. Their toggle
    // buttons are wired further down to showIntroduce and showJujiPop.
    target.mRlIntroduce = Utils.findRequiredView(source, R.id.rl_introduce, "field 'mRlIntroduce'");
    target.mLlJujiContent = Utils.findRequiredView(source, R.id.ll_juji_content, "field 'mLlJujiContent'");
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoClarity = Utils.findRequiredViewAsType(source, R.id.tv_clarity, "field 'mTvVideoClarity'", TextView.class);
    target.mTvVideoGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvVideoGrade'", TextView.class);
    target.mTvVideoCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvVideoCountry'", TextView.class);
    target.mTvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvVideoType'", TextView.class);
    target.mTvVideoAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvVideoAuthor'", TextView.class);
    target.mTvVideoDes = Utils.findRequiredViewAsType(source, R.id.tv_video_des, "field 'mTvVideoDes'", TextView.class);
    target.mTvNextRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_next_refresh_time, "field 'mTvNextRefreshTime'", TextView.class);
    target.tv_ad_more_text_top = Utils.findRequiredViewAsType(source, R.id.tv_ad_more_text_top, "field 'tv_ad_more_text_top'", TextView.class);
    // The episode list is bound here only as a RecyclerView. Any adapter or layout manager for it
    // is set up elsewhere.
    target.mRvEpisode = Utils.findRequiredViewAsType(source, R.id.rv_juji, "field 'mRvEpisode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mActivityPic' and method 'onActivityPicClick'");
    target.mActivityPic = Utils.castView(view, R.id.iv_activity, "field 'mActivityPic'", ImageView.class);
    activityPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onActivityPicClick takes no argument, so the clicked view is not passed through, unlike
        // every other handler here.
        target.onActivityPicClick();
      }
    });
    // Binds six slots in the top block. Each slot has a RecImageView image, a title TextView and a
    // dis TextView, with ids suffixed 1 to 6.
    target.mImg_top_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_img1, "field 'mImg_top_1'", RecImageView.class);
    target.mImg_top_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_img2, "field 'mImg_top_2'", RecImageView.class);
    target.mImg_top_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_img3, "field 'mImg_top_3'", RecImageView.class);
    target.mImg_top_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_img4, "field 'mImg_top_4'", RecImageView.class);
    target.mImg_top_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_img5, "field 'mImg_top_5'", RecImageView.class);
    target.mImg_top_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_img6, "field 'mImg_top_6'", RecImageView.class);
    target.mTitle_top_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_title1, "field 'mTitle_top_1'", TextView.class);
    target.mTitle_top_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_title2, "field 'mTitle_top_2'", TextView.class);
    target.mTitle_top_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_title3, "field 'mTitle_top_3'", TextView.class);
    target.mTitle_top_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_title4, "field 'mTitle_top_4'", TextView.class);
    target.mTitle_top_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_title5, "field 'mTitle_top_5'", TextView.class);
    target.mTitle_top_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_title6, "field 'mTitle_top_6'", TextView.class);
    target.mDis_top_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_dis1, "field 'mDis_top_1'", TextView.class);
    target.mDis_top_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_dis2, "field 'mDis_top_2'", TextView.class);
    target.mDis_top_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_dis3, "field 'mDis_top_3'", TextView.class);
    target.mDis_top_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_dis4, "field 'mDis_top_4'", TextView.class);
    target.mDis_top_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_dis5, "field 'mDis_top_5'", TextView.class);
    target.mDis_top_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_top_dis6, "field 'mDis_top_6'", TextView.class);
    // The middle block has six slots with suffixes 1, 2, 22, 3, 4 and 44. Each suffix names one
    // image, title and dis view, so their ids do not follow a plain 1 to 6 sequence.
    target.mImg_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img1, "field 'mImg_1'", RecImageView.class);
    target.mImg_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img2, "field 'mImg_2'", RecImageView.class);
    target.mImg_22 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img22, "field 'mImg_22'", RecImageView.class);
    target.mImg_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img3, "field 'mImg_3'", RecImageView.class);
    target.mImg_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img4, "field 'mImg_4'", RecImageView.class);
    target.mImg_44 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_img44, "field 'mImg_44'", RecImageView.class);
    target.mTitle_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title1, "field 'mTitle_1'", TextView.class);
    target.mTitle_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title2, "field 'mTitle_2'", TextView.class);
    target.mTitle_22 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title22, "field 'mTitle_22'", TextView.class);
    target.mTitle_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title3, "field 'mTitle_3'", TextView.class);
    target.mTitle_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title4, "field 'mTitle_4'", TextView.class);
    target.mTitle_44 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_title44, "field 'mTitle_44'", TextView.class);
    target.mDis_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis1, "field 'mDis_1'", TextView.class);
    target.mDis_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis2, "field 'mDis_2'", TextView.class);
    target.mDis_22 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis22, "field 'mDis_22'", TextView.class);
    target.mDis_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis3, "field 'mDis_3'", TextView.class);
    target.mDis_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis4, "field 'mDis_4'", TextView.class);
    target.mDis_44 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_dis44, "field 'mDis_44'", TextView.class);
    // The bottom block repeats the top block's pattern: six image, title and dis triples with
    // suffixes 1 to 6.
    target.mImg_bottom_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_img1, "field 'mImg_bottom_1'", RecImageView.class);
    target.mImg_bottom_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_img2, "field 'mImg_bottom_2'", RecImageView.class);
    target.mImg_bottom_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_img3, "field 'mImg_bottom_3'", RecImageView.class);
    target.mImg_bottom_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_img4, "field 'mImg_bottom_4'", RecImageView.class);
    target.mImg_bottom_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_img5, "field 'mImg_bottom_5'", RecImageView.class);
    target.mImg_bottom_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_img6, "field 'mImg_bottom_6'", RecImageView.class);
    target.mTitle_bottom_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_title1, "field 'mTitle_bottom_1'", TextView.class);
    target.mTitle_bottom_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_title2, "field 'mTitle_bottom_2'", TextView.class);
    target.mTitle_bottom_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_title3, "field 'mTitle_bottom_3'", TextView.class);
    target.mTitle_bottom_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_title4, "field 'mTitle_bottom_4'", TextView.class);
    target.mTitle_bottom_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_title5, "field 'mTitle_bottom_5'", TextView.class);
    target.mTitle_bottom_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_title6, "field 'mTitle_bottom_6'", TextView.class);
    target.mDis_bottom_1 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_dis1, "field 'mDis_bottom_1'", TextView.class);
    target.mDis_bottom_2 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_dis2, "field 'mDis_bottom_2'", TextView.class);
    target.mDis_bottom_3 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_dis3, "field 'mDis_bottom_3'", TextView.class);
    target.mDis_bottom_4 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_dis4, "field 'mDis_bottom_4'", TextView.class);
    target.mDis_bottom_5 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_dis5, "field 'mDis_bottom_5'", TextView.class);
    target.mDis_bottom_6 = Utils.findRequiredViewAsType(source, R.id.fg_rec_content_bottom_dis6, "field 'mDis_bottom_6'", TextView.class);
    // The container and two AdAppView items of the app ad area, and a FrameLayout, are bound
    // without listeners. Anything shown in them is set by the activity.
    target.mAdAppLayout = Utils.findRequiredViewAsType(source, R.id.ll_ad_app_layout, "field 'mAdAppLayout'", LinearLayout.class);
    target.mAdAppView1 = Utils.findRequiredViewAsType(source, R.id.aav_ad_app1, "field 'mAdAppView1'", AdAppView.class);
    target.mAdAppView2 = Utils.findRequiredViewAsType(source, R.id.aav_ad_app2, "field 'mAdAppView2'", AdAppView.class);
    target.ll_57ad_layout = Utils.findRequiredViewAsType(source, R.id.ll_57ad_layout, "field 'll_57ad_layout'", FrameLayout.class);
    // The popup's RecyclerView and its ll_selected container are bound without listeners. Taps on
    // ll_hint_selected_view are wired further down to clickHintSelectedView.
    target.rcv_pop_selected = Utils.findRequiredViewAsType(source, R.id.rcv_pop_selected, "field 'rcv_pop_selected'", RecyclerView.class);
    target.ll_selected = Utils.findRequiredView(source, R.id.ll_selected, "field 'll_selected'");
    target.tv_resume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'tv_resume'", TextView.class);
    target.tv_already = Utils.findRequiredViewAsType(source, R.id.tv_already, "field 'tv_already'", TextView.class);
    target.rl_big_play = Utils.findRequiredViewAsType(source, R.id.rl_big_play, "field 'rl_big_play'", RelativeLayout.class);
    // The download icon is both stored as an ImageView and wired to clickDownload. Its raw view is
    // kept in downloadView for unbind().
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'clickDownload'");
    target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownload(p0);
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.iv_collection_guide = Utils.findRequiredViewAsType(source, R.id.iv_collection_guide, "field 'iv_collection_guide'", ImageView.class);
    // The id is named like an image, but the view found must be a RelativeLayout. Otherwise
    // castView throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShareLayout' and method 'onVideoShare'");
    target.mShareLayout = Utils.castView(view, R.id.iv_share, "field 'mShareLayout'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoShare(p0);
      }
    });
    // From here on, each view only gets a click handler and is not stored on the activity. The
    // description therefore mentions only the method, and the private field is the single
    // reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.ll_juji_btn, "method 'showJujiPop'");
    jujiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showJujiPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hint_selected_view, "method 'clickHintSelectedView'");
    hintSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHintSelectedView(p0);
      }
    });
    // The toolbar arrow calls goBack. Any navigation that follows is the activity's own behavior.
    view = Utils.findRequiredView(source, R.id.tool_bar_arrow, "method 'goBack'");
    toolBarArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce_btn, "method 'showIntroduce'");
    introduceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIntroduce(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_subject, "method 'goSubject'");
    moreSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubject(p0);
      }
    });
    // The feedback icon is the last binding. If construction reaches this line, every private View
    // field is non-null, and unbind() assumes this when it dereferences them.
    view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'clickFeedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call this implementation. It throws
   * IllegalStateException if the binding was already cleared. It does not throw if the activity's
   * view fields were already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDesActivity target = this.target;
    // A second call finds the target null and fails at once, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binder no longer refers to the
    // activity even though cleanup continues below.
    this.target = null;

    // Nulls every activity field assigned in the constructor, so later use of a view after
    // unbinding surfaces as a NullPointerException in the activity. The six method-only views have
    // no activity field and are not listed here.
    target.v_shadow_bg = null;
    target.mVideoMenu = null;
    target.mLLLoading = null;
    target.mIvLoading = null;
    target.mIvLoadingName = null;
    target.iv_big_play = null;
    target.iv_video_bg = null;
    target.scrollView = null;
    target.rl_top = null;
    target.rl_top_bar = null;
    target.mNetworkPrompt = null;
    target.rl_top_ad = null;
    target.rl_middle_ad = null;
    target.rl_bottom_ad = null;
    target.tv_top_ad_title = null;
    target.tv_middle_ad_title = null;
    target.tv_bottom_ad_title = null;
    target.iv_top_ad_big = null;
    target.iv_middle_ad_big = null;
    target.iv_bottom_ad_big = null;
    target.iv_ad_tag_top = null;
    target.iv_ad_tag_middle = null;
    target.iv_ad_tag_bottom = null;
    target.mIvBriefArrow = null;
    target.mRlIntroduce = null;
    target.mLlJujiContent = null;
    target.mTvVideoTitle = null;
    target.mTvVideoClarity = null;
    target.mTvVideoGrade = null;
    target.mTvVideoCountry = null;
    target.mTvVideoType = null;
    target.mTvVideoAuthor = null;
    target.mTvVideoDes = null;
    target.mTvNextRefreshTime = null;
    target.tv_ad_more_text_top = null;
    target.mRvEpisode = null;
    target.mActivityPic = null;
    target.mImg_top_1 = null;
    target.mImg_top_2 = null;
    target.mImg_top_3 = null;
    target.mImg_top_4 = null;
    target.mImg_top_5 = null;
    target.mImg_top_6 = null;
    target.mTitle_top_1 = null;
    target.mTitle_top_2 = null;
    target.mTitle_top_3 = null;
    target.mTitle_top_4 = null;
    target.mTitle_top_5 = null;
    target.mTitle_top_6 = null;
    target.mDis_top_1 = null;
    target.mDis_top_2 = null;
    target.mDis_top_3 = null;
    target.mDis_top_4 = null;
    target.mDis_top_5 = null;
    target.mDis_top_6 = null;
    target.mImg_1 = null;
    target.mImg_2 = null;
    target.mImg_22 = null;
    target.mImg_3 = null;
    target.mImg_4 = null;
    target.mImg_44 = null;
    target.mTitle_1 = null;
    target.mTitle_2 = null;
    target.mTitle_22 = null;
    target.mTitle_3 = null;
    target.mTitle_4 = null;
    target.mTitle_44 = null;
    target.mDis_1 = null;
    target.mDis_2 = null;
    target.mDis_22 = null;
    target.mDis_3 = null;
    target.mDis_4 = null;
    target.mDis_44 = null;
    target.mImg_bottom_1 = null;
    target.mImg_bottom_2 = null;
    target.mImg_bottom_3 = null;
    target.mImg_bottom_4 = null;
    target.mImg_bottom_5 = null;
    target.mImg_bottom_6 = null;
    target.mTitle_bottom_1 = null;
    target.mTitle_bottom_2 = null;
    target.mTitle_bottom_3 = null;
    target.mTitle_bottom_4 = null;
    target.mTitle_bottom_5 = null;
    target.mTitle_bottom_6 = null;
    target.mDis_bottom_1 = null;
    target.mDis_bottom_2 = null;
    target.mDis_bottom_3 = null;
    target.mDis_bottom_4 = null;
    target.mDis_bottom_5 = null;
    target.mDis_bottom_6 = null;
    target.mAdAppLayout = null;
    target.mAdAppView1 = null;
    target.mAdAppView2 = null;
    target.ll_57ad_layout = null;
    target.rcv_pop_selected = null;
    target.ll_selected = null;
    target.tv_resume = null;
    target.tv_already = null;
    target.rl_big_play = null;
    target.iv_download = null;
    target.iv_play = null;
    target.iv_collection_guide = null;
    target.mShareLayout = null;

    // Detaching each listener removes the anonymous DebouncingOnClickListener, which holds the
    // activity through the captured target. Without this, a view that outlives the binding would
    // keep the activity reachable and could still call its handlers.
    shadowBgView.setOnClickListener(null);
    shadowBgView = null;
    videoMenuView.setOnClickListener(null);
    videoMenuView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    topView.setOnClickListener(null);
    topView = null;
    topBarView.setOnClickListener(null);
    topBarView = null;
    topAdView.setOnClickListener(null);
    topAdView = null;
    middleAdView.setOnClickListener(null);
    middleAdView = null;
    bottomAdView.setOnClickListener(null);
    bottomAdView = null;
    activityPicView.setOnClickListener(null);
    activityPicView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    // The last six views are reachable only through these fields, so their listeners are removed
    // here. Each field is nulled straight after its listener is cleared.
    jujiBtnView.setOnClickListener(null);
    jujiBtnView = null;
    hintSelectedView.setOnClickListener(null);
    hintSelectedView = null;
    toolBarArrowView.setOnClickListener(null);
    toolBarArrowView = null;
    introduceBtnView.setOnClickListener(null);
    introduceBtnView = null;
    moreSubjectView.setOnClickListener(null);
    moreSubjectView = null;
    // Once this line has run, every private View field is null and the binder holds no views and
    // no activity.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
