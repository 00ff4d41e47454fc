/*
 * Drives an on-screen playback control overlay for a MoviePlayer. It holds top and bottom bars, a
 * seek bar, time labels, and buttons that forward actions to a MediaControllerListener. The
 * constructor binds the Activity and creates a PopupWindow. setMovieInfo must come before
 * setAnchorView, because setAnchorView inflates the layout into this view, binds the views and
 * reads the movie's line data. show() opens the popup, starts the once-a-second progress refresh
 * and schedules auto-hide through ControllerHandler messages 1, 2 and 3. hide() moves the bars off
 * screen, and HideAnimatorListener then dismisses the popup. The flags showing, seeking and locked
 * are shared by the handler, the seek listener and the click handling.
 */
package com.ku.lan.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.transition.AutoTransition;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.movie.DeviceUtils;
import com.js.movie.ErrorLogger;
import com.js.movie.MoviePlayer;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.StringUtils;
import com.ku.lan.widget.SplitLineView;
import com.ku.lan.widget.VideoBaseFrameLayout;

import java.util.Locale;

public class MediaController extends VideoBaseFrameLayout {

    /**
     * Used only for the debug trace of each progress update in updateProgress().
     */
    static AppLogger logger = new AppLogger(MediaController.class);

    @BindView(R.id.ll_media_controller_channel)
    LinearLayout ll_media_controller_channel;

    @BindView(R.id.media_controller_projection_btn)
    ImageView media_controller_projection_btn;

    @BindView(R.id.tv_media_controller_channel_text)
    TextView tv_media_controller_channel_text;

    @BindView(R.id.split_line)
    SplitLineView lineView;

    /**
     * Created lazily by setChannelVisibility() only when auto-hide is requested; ChannelHideTask
     * animates the channel hint away only when this is non-null.
     */
    Transition channelTransition;

    @BindView(R.id.media_controller_top_layout)
    RelativeLayout mTopController;

    @BindView(R.id.media_bottom_controller)
    RelativeLayout mPlayerController;

    @BindView(R.id.media_controller_seekbar)
    SeekBar mProgress;

    @BindView(R.id.media_controller_controls)
    RelativeLayout mBottomControllers;

    @BindView(R.id.media_seekbar_layout)
    RelativeLayout mSeekBarLayout;

    @BindView(R.id.media_controller_time_current)
    TextView mCurrentTime;

    @BindView(R.id.media_controller_time_total)
    TextView mEndTime;

    @BindView(R.id.tv_from)
    TextView mTvFrom;

    @BindView(R.id.media_controller_title)
    TextView mTitleView;

    @BindView(R.id.time_line)
    View mTimeLine;

    @BindView(R.id.media_controller_quality_text)
    TextView mQualityText;

    @BindView(R.id.media_controller_play_pause)
    ImageView mPauseButton;

    @BindView(R.id.media_controller_play_skip)
    ImageView mNextEpisode;

    @BindView(R.id.media_controller_controls_episode)
    TextView mEpisodeText;

    @BindView(R.id.media_download_view)
    ImageView mDownLoadView;

    @BindView(R.id.media_controller_lock_btn)
    ImageView mLockView;

    @BindView(R.id.media_start_collect_view)
    ImageView mCollectView;

    Activity activity;

    PopupWindow popupWindow;

    private View anchorView;
    private View contentView;
    private int animationStyle;
    private MoviePlayer mediaPlayer;

    /**
     * Last duration read from the player in updateProgress(), in milliseconds; 0 or less means
     * unknown, and then no progress or next-episode check is done.
     */
    long duration;
    /**
     * True between a successful show() and the next hide(); show() does nothing for the popup
     * while this is set, and the progress refresh stops once it is false.
     */
    boolean showing;
    /**
     * Set while the user drags the seek bar, so updateProgress() returns 0 without touching the
     * bar and the refresh loop stops until the drag ends.
     */
    boolean seeking;

    /**
     * Records the animation argument of the last hide() call; adjustForLock() reads it.
     */
    private boolean hideWithAnimation;
    AudioManager audioManager;
    Runnable runnable;

    MediaControllerListener listener;
    private boolean clickPause = false;
    /**
     * Text shown in the quality label on every show(); setQualityText() replaces it for the next
     * show.
     */
    private String quality = "高清";
    private boolean episodeVisible = true;
    private String title;
    private String from;

    /**
     * When true, updateProgress() takes the position from currentPosition instead of asking the
     * player.
     */
    private boolean downloadM3U8;

    /**
     * Position in milliseconds used when downloadM3U8 is set; it is fed by setCurrentPosition(),
     * advancePosition() and seekTo().
     */
    private int currentPosition;

    private MovieResult movieResult;

    private boolean enableDown;

    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    boolean showControls = true;
    /**
     * This private flag is never reassigned here, so it stays false, and show()/hide() always take
     * the popup and animator path rather than plain visibility changes.
     */
    private boolean fullscreen = false;

    /**
     * When set, show() leaves the system UI flags alone; the episode, quality and share clicks set
     * it before hiding.
     */
    private boolean locked = false;

    private SeekBar.OnSeekBarChangeListener seekBarListener =  new SeekBarListener(this);

    @SuppressLint("HandlerLeak")
    Handler handler = new ControllerHandler(this);

    public MediaController(Activity activity) {
        super(activity);
        if (!fullscreen && bindActivity(activity)) {
            createPopup();
        }
    }

    /**
     * The popup is not focusable, so key presses such as back reach the activity while it is open.
     * A null background keeps the controller layout visible through it.
     */
    private void createPopup() {
        popupWindow = new PopupWindow(activity);
        popupWindow.setFocusable(false);//默认是false,所以显示完popupWindow后，点击返回键是由activity去消费掉的
        popupWindow.setBackgroundDrawable(null);//背景为透明
        popupWindow.setOutsideTouchable(true);//设置允许在外点击消失
        //设置一个默认的动画风格
        animationStyle = android.R.style.Animation;
    }

    /**
     * Rounds to the nearest second before splitting, and hours are not wrapped. For example,
     * 59,500 ms gives 60 s, shown as "01:00", and 3,661,400 ms gives 3661 s, shown as "01:01:01".
     * Below one hour only minutes and seconds are printed.
     */
    public static String formatTime(long timeMs) {
        final int totalSeconds = (int) (timeMs / 1000.0 + 0.5);
        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Applied when the source is "直播": it removes the seek bar, both time labels, the quality and
     * episode controls, the next button, and the download and projection buttons. Each view is
     * skipped if it has not been bound yet.
     */
    public void hideOptionalViews(){
        if(mSeekBarLayout != null){
            mSeekBarLayout.setVisibility(GONE);
        }
        if(mDownLoadView != null){
            mDownLoadView.setVisibility(GONE);
            media_controller_projection_btn.setVisibility(GONE);
        }
        if (mNextEpisode != null){
            mNextEpisode.setVisibility(GONE);
        }
        if (mCurrentTime != null){
            mCurrentTime.setVisibility(GONE);
        }
        if(mEndTime != null){
            mEndTime.setVisibility(GONE);
        }
        if (mQualityText != null){
            mQualityText.setVisibility(GONE);
        }
        if (mTimeLine != null){
            mTimeLine.setVisibility(GONE);
        }
        if (mEpisodeText != null){
            mEpisodeText.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // contentView is only set by setAnchorView(), so binding here happens only if inflation
        // finishes after an anchor was given.
        if(contentView != null){
            setupViews(contentView);
        }
    }

    /**
     * 设置当前控制器的依附在哪个view上
     *
     * @param view 控制器虚拟依附的view
     */
    public void setAnchorView(View view) {
        this.anchorView = view;
        // The anchor is kept out of system-window insets, so the controller lays out against the
        // full anchor area.
        this.anchorView.setFitsSystemWindows(false);
        if (!fullscreen && popupWindow != null) {
            // Any earlier inflation is cleared first; otherwise a second call would add a second
            // copy of the layout to this view.
            removeAllViews();
            // Inflating with this view as the root attaches the layout to the controller and
            // returns the controller itself, so the popup's content is this view.
            contentView = createContentView();
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setupViews(contentView);
    }

    /**
     * Binds the annotated views and then applies the current title, source and movie data. The
     * source decides which buttons stay: "直播" hides all optional views, and "本地" hides download
     * and projection. An empty source is shown as "网络". movieResult must already be set, because
     * the line view reads its message data without a null check.
     */
    private void setupViews(View contentView) {
        ButterKnife.bind(this, contentView);
        mProgress.setThumbOffset(1);
        mTitleView.setText(title);
        if(StringUtils.isEmpty(from)){
            mTvFrom.setText("网络");
        }else{
            mTvFrom.setText(from);
        }
        if(!StringUtils.isEmpty(from) && "直播".equalsIgnoreCase(from)){
            hideOptionalViews();
        }else if(!StringUtils.isEmpty(from) && "本地".equalsIgnoreCase(from)){
            if(mDownLoadView != null){
                mDownLoadView.setVisibility(GONE);
            }
            if(media_controller_projection_btn != null){
                media_controller_projection_btn.setVisibility(GONE);
            }
        }
        mPauseButton.requestFocus();
        //监听seekbar
        mProgress.setOnSeekBarChangeListener(seekBarListener);

        // The vertical padding of the bars, and the right padding of the top bar, are forced to
        // zero, so the bars sit flush with the popup edges whatever the layout declares.
        mTopController.setPadding(
                mTopController.getPaddingLeft(),
                0,
                0,
                0
        );

        mPlayerController.setPadding(
                mPlayerController.getPaddingLeft(),
                0,
                mPlayerController.getPaddingRight(),
                0
        );

        mSeekBarLayout.setPadding(0, 0, 0, 0);

        // Projection is never offered on a TV device; this check runs at bind time, and show()
        // does not repeat it.
        if (DeviceUtils.isTvDevice()) {
            media_controller_projection_btn.setVisibility(GONE);
        }

        //设置频道
        lineView.setLightColor(Color.parseColor("#767676"));
        lineView.setDarkColor(Color.parseColor("#232323"));
        lineView.setLines(movieResult.getMsg().getCypher());
    }

    public void setMovieInfo(MovieResult movieResult){
        this.movieResult = movieResult;
    }

    /**
     * The returned view is the controller itself, because the inflater attaches the layout to the
     * root passed in.
     */
    protected View createContentView() {
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.layout_media_controller, this);
        return view;
    }

    /**
     * Shows the bars for three seconds, after which message 1 hides them.
     */
    public void showDefault() {
        show(3000);
    }

    /**
     * Stores the values for the next setupViews() and updates the labels right away if they are
     * already bound. An empty source falls back to "网络", the same rule setupViews() uses.
     */
    public void setTitle(String title, String from) {
        this.title = title;
        this.from = from;
        if (mTitleView != null) {
            mTitleView.setText(this.title);
        }
        if (mTvFrom != null) {
            if(StringUtils.isEmpty(this.from)){
                mTvFrom.setText("网络");
            }else{
                mTvFrom.setText(this.from);
            }
        }
    }

    /**
     * It can only disable the button, for players that report they cannot pause; setEnabled() is
     * what turns it back on. mediaPlayer must be set once the pause button is bound.
     */
    private void updatePauseEnabled() {
        if (mPauseButton != null && !mediaPlayer.canPause()) {
            mPauseButton.setEnabled(false);
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    @SuppressLint("InlinedApi")
    public void show(int timeout) {
        // A pending immersive-mode message is cancelled, so the system bars are not hidden again
        // while the controller is visible.
        handler.removeMessages(3);
        // The popup is only shown when it is not already up and the anchor is attached to a
        // window; showAtLocation needs a window token.
        if (!showing && anchorView != null && anchorView.getWindowToken() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && !locked) {
                // Setting only the layout flags clears any hide flags set by message 3, so the
                // system bars come back while the controls are up. A locked controller keeps its
                // current flags.
                anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            updatePauseEnabled();

            if (fullscreen) {
                setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                final Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(),
                        location[1] + anchorView.getHeight());
                // The popup is placed at the bottom of the screen, horizontally at the anchor's
                // left edge. The anchor rectangle is computed, but only its left value is used.
                popupWindow.setAnimationStyle(animationStyle);

                try {
                    if (!activity.isFinishing() && !popupWindow.isShowing() && anchorView.getWindowToken() != null) {
                        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM,//显示在anchorView底部
                                anchorRect.left, 0);

                        //animator移动设置
                        if (showAnimator == null) {
                            showAnimator = new AnimatorSet();
                            // Built once and reused. It brings both bars back to translationY 0
                            // over 300 ms, undoing the offsets set by hideAnimator.
                            showAnimator.playTogether(ObjectAnimator.ofFloat(mTopController, "translationY",
                                            0),
                                    ObjectAnimator.ofFloat(mBottomControllers, "translationY",
                                            0));
                            showAnimator.setDuration(300);
                            showAnimator.setInterpolator(new FastOutSlowInInterpolator());
                        }
                        showAnimator.start();
                    }
                } catch (IllegalStateException e) {
                    ErrorLogger.log(e);
                }
            }

            showing = true;
            if (listener != null) {
                listener.onShow();
            }
        }
        // Everything below runs on every show() call, even when already showing, but only once the
        // views are bound. It refreshes the button states, starts the progress refresh and re-arms
        // auto-hide.
        if(mDownLoadView != null){
            mDownLoadView.setVisibility(enableDown?VISIBLE:GONE);
            // Visibility is resolved in order: enableDown first, then a projection block, then a
            // "本地" source, so the last rule that applies wins.
            media_controller_projection_btn.setVisibility(enableDown?VISIBLE:GONE);

            if (DeviceUtils.isProjectionBlocked()) {
                media_controller_projection_btn.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(from) && "本地".equalsIgnoreCase(from)){
                if(mDownLoadView != null){
                    mDownLoadView.setVisibility(GONE);
                }
                if(media_controller_projection_btn != null){
                    media_controller_projection_btn.setVisibility(GONE);
                }
            }

            if (mEpisodeText != null){
                mEpisodeText.setVisibility(episodeVisible?View.VISIBLE:View.GONE);
                mNextEpisode.setVisibility(!episodeVisible?View.GONE:View.VISIBLE);
            }
            if (mQualityText != null){
                mQualityText.setText(quality);
            }
            updatePlayPauseImage();

            // Message 2 refreshes progress at once, and ControllerHandler keeps rescheduling it
            // while playback continues.
            handler.sendEmptyMessage(2);
            // A timeout of 0 keeps the bars up but does not clear an auto-hide that is already
            // pending. The callers that want the bars to stay, the pause click and seek start,
            // remove message 1 first.
            if (timeout != 0) {
                handler.removeMessages(1);
                Message msg = handler.obtainMessage(1);
                handler.sendMessageDelayed(msg, timeout);
            }
        }
    }
    public boolean isShowing() {
        return showing;
    }

    @SuppressLint("InlinedApi")
    public void hide(boolean animation, boolean delayShow) {
        hideWithAnimation = animation;
        if (anchorView == null) {
            return;
        }
        if (showing) {
            try {
                handler.removeMessages(1);
                handler.removeMessages(3);
                handler.removeMessages(2);
                if (fullscreen) {
                    setVisibility(View.GONE);
                } else {
                    // Built once, so the offsets use the bar heights measured at the first hide.
                    // The top bar moves up and the bottom bar moves down by their own heights,
                    // with a duration of 0 so the jump is immediate.
                    if (hideAnimator == null) {
                        hideAnimator = new AnimatorSet();
                        hideAnimator.playTogether(ObjectAnimator.ofFloat(mTopController, "translationY",
                                        -mTopController.getMeasuredHeight()),
                                ObjectAnimator.ofFloat(mBottomControllers, "translationY",
                                        mBottomControllers.getMeasuredHeight()));
                        hideAnimator.setDuration(0);
                        hideAnimator.setInterpolator(new FastOutSlowInInterpolator());
                        // The popup is dismissed when the animation ends, if the controller is
                        // still hidden.
                        hideAnimator.addListener(new HideAnimatorListener(this));
                    }
                    hideAnimator.start();
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            showing = false;
            if (delayShow) {
                handler.removeMessages(3);
                handler.sendEmptyMessageDelayed(3, 3000);
            }
            if (listener != null) {
                listener.onHide();
            }
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        super.invalidate(dirty);
    }

    /**
     * update seekbar
     */
    final long updateProgress() {
        // Returns 0 and leaves the bar untouched while there is no player or the user is dragging,
        // so a drag is not overwritten by playback.
        if (mediaPlayer == null || seeking) {
            return 0;
        }
        int position;
        if(downloadM3U8){
            position = currentPosition;
        }else{
            position = mediaPlayer.getCurrentPosition();
        }

        final int duration = mediaPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // The buffer percentage is scaled to the same per-mille range; 45 % becomes 450.
            mProgress.setSecondaryProgress(percent * 10);
        }

        this.duration = duration;

        if (mEndTime != null) {
            mEndTime.setText(formatTime(this.duration));
        }
        if (mCurrentTime != null) {
            mCurrentTime.setText(formatTime(position));
        }
        logger.debug("setProgress=" + position+"   ");

        // A position past the known duration triggers onNext. This can happen with downloadM3U8,
        // where currentPosition is advanced by hand and is not capped.
        if(this.duration>0 && position > this.duration && listener != null){
            listener.onNext();
        }

        return position;
    }



    /**
     * Refreshes first, so the value is current, then returns the per-mille seek bar progress, not
     * milliseconds. It returns 0 if the bar is not bound.
     */
    public long getProgress() {
        updateProgress();
        return mProgress != null ? mProgress.getProgress() : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is reported as handled, so touches on the controller do not fall through to
        // the views beneath it.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(3000);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only events with repeat count 0 are handled, and only ACTION_DOWN toggles playback. The
        // matching key-up still re-shows the bars and is consumed.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                togglePlayPause();
            }
            show(3000);
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop only pauses; it never starts playback, and it does not re-show the bars.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseImage();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the controller and are consumed here, so they are not passed on
            // from this view.
            hide(true, false);
            return true;
        } else {
            // Any other key keeps the bars visible for another three seconds before normal
            // dispatch.
            show(3000);
            return super.dispatchKeyEvent(event);
        }

    }

    @OnClick({
            R.id.media_controller_play_pause,
            R.id.media_controller_play_skip,
            R.id.media_controller_controls_episode,
            R.id.media_controller_quality_text,
            R.id.media_controller_lock_btn,
            R.id.media_share_collect_view,
            R.id.media_download_view,
            R.id.media_controller_back,
            R.id.media_start_collect_view,
            R.id.media_controller_projection_btn,
            R.id.ll_media_controller_channel
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.media_controller_play_pause: {
                if (mediaPlayer.isPlaying()) {
                    // clickPause records that the user paused, which isClickPause() exposes.
                    // Auto-hide is removed and show(0) keeps the bars up while paused.
                    clickPause = true;
                    mediaPlayer.pause();
                    handler.removeMessages(1);
                    show(0);
                } else {
                    clickPause = false;
                    mediaPlayer.start();
                    show(3000);
                }
                updatePlayPauseImage();
                break;
            }
            case R.id.media_controller_play_skip:{
                hide(false,false);
                if(listener!=null){
                    //快速隐藏
                    handler.removeMessages(3);
                    handler.sendEmptyMessage(3);
                    listener.onNext();
                }
                break;
            }
            case R.id.media_controller_controls_episode:{
                //快速隐藏
                setLocked(true);
                hide(false,false);
                if(listener!=null){
                    listener.onEpisode();
                }
                break;
            }
            case R.id.media_controller_quality_text:{
                //快速隐藏
                setLocked(true);
                hide(false,false);
                if(listener!=null){
                    listener.onQuality();
                }
                break;
            }
            case R.id.ll_media_controller_channel: {
                //快速隐藏
                hide(false,false);
                if(listener!=null){
                    listener.onChannel();
                }
                break;
            }
            case R.id.media_download_view: {
                if(listener!=null){
                    listener.onDownload();
                }
                break;
            }
            case R.id.media_controller_lock_btn:{
                if (!locked){
                    locked = true;
                    // INVISIBLE keeps the bars' layout space, so unlocking restores them in place.
                    // The lock button stays visible, so the user can unlock.
                    mBottomControllers.setVisibility(View.INVISIBLE);
                    mTopController.setVisibility(View.INVISIBLE);
                    mLockView.setImageResource(R.drawable.player_icon_lock);
                    adjustForLock();
                }else{
                    locked = false;
                    mBottomControllers.setVisibility(View.VISIBLE);
                    mTopController.setVisibility(View.VISIBLE);
                    mLockView.setImageResource(R.drawable.player_icon_unlock);
                }
                break;
            }
            case R.id.media_controller_back:{
                if(listener!=null) {
                    listener.onBack();
                }
                break;
            }
            case R.id.media_start_collect_view:{
                if(listener!=null) {
                    listener.onCollect();
                }
                break;
            }
            case R.id.media_share_collect_view:{
                setLocked(true);
                hide(false, false);
                 if(listener!=null) {
                     listener.onShareCollect();
                 }
                break;
            }
            case R.id.media_controller_projection_btn: {
                if(listener!=null) {
                    listener.onProjection();
                }
                break;
            }
        }
    }

    /**
     * update the play/pause button's image
     * 根据播放状态更新play/pause button
     */
    final void updatePlayPauseImage() {
        // Does nothing until views are inflated. The stop icon appears while playing and the play
        // icon while paused. mediaPlayer must be set.
        if (contentView != null && mPauseButton != null) {
            if (mediaPlayer.isPlaying()) {
                mPauseButton.setImageResource(R.drawable.player_icon_stop);
            } else {
                mPauseButton.setImageResource(R.drawable.player_icon_play);
            }
        }
    }

    /**
     * 根据mediaPlayer的播放状态切换暂停/播放
     */
    private void togglePlayPause() {
        // Unlike the pause button click, this key-driven toggle does not change clickPause.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPauseImage();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling both controls first and then calling updatePauseEnabled() lets a player that
        // cannot pause keep the pause button disabled.
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

    final void adjustForLock(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hideWithAnimation) {
        }
    }

    public void cancelAutoHide(){
        handler.removeMessages(1);
    }

    /**
     * Always returns true, so the constructor creates the popup whenever fullscreen is false. It
     * also keeps the Activity for inflation and popup checks, and caches the audio service.
     */
    private boolean bindActivity(Activity activity) {
        boolean bind = false;
        this.activity = activity;
        if (!bind) {
            this.activity = activity;
            bind = true;
        }
        audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);

        return bind;
    }

    /**
     * The play/pause icon is refreshed at once if the views are already bound.
     */
    public void setMediaPlayer(MoviePlayer player) {
        mediaPlayer = player;
        updatePlayPauseImage();
    }

    public void setCollectImage(int resources){
        mCollectView.setImageResource(resources);
    }

    /**
     * Clears all three handler messages so no callback touches the views afterwards. It cancels
     * running animators and dismisses the popup. The popup reference is dropped, so show() cannot
     * open it again afterwards.
     */
    public void release(){
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(1);
        if(hideAnimator!=null&&hideAnimator.isRunning()){
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if(showAnimator!=null&&showAnimator.isRunning()){
            showAnimator.cancel();
            showAnimator = null;
        }
        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void dismissPopup(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Applies the same line colours and data as setupViews(), but skips the update when the view
     * or the movie data is missing, so it can run after new movie info is set.
     */
    public void updateLines() {
        if(lineView != null && (movieResult !=null && movieResult.getMsg()!=null )){
            lineView.setLightColor(Color.parseColor("#767676"));
            lineView.setDarkColor(Color.parseColor("#232323"));
            lineView.setLines(movieResult.getMsg().getCypher());
        }
    }

    /**
     * Callbacks for the controller's buttons, plus onShow/onHide from show() and hide(). onNext
     * also fires when updateProgress() sees the position pass the duration.
     */
    public interface MediaControllerListener{
        void onShow();
        void onHide();
        void onNext();
        void onProjection();
        void onQuality();
        void onEpisode();
        void onExtra();
        void onChannel();
        void onBack();
        void onDownload();
        void onShareCollect();
        void onCollect();
    }

    public void setOnMediaControllerListener(MediaControllerListener listener){
        this.listener = listener;
    }

    public boolean isLocked(){
        return this.locked;
    }

    /**
     * Stored only; the episode label and next button pick it up on the next show().
     */
    public void setEpisodeVisibility(boolean visible){
        this.episodeVisible = visible;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setQualityText(String quality){
        this.quality = quality;
    }

    public SeekBar getSeekBar() {
        return this.mProgress;
    }
    /**
     * Takes effect immediately using INVISIBLE, while show() uses GONE, so the buttons keep their
     * space until the next show. A projection block, and then a "本地" source, still override the
     * flag.
     */
    public void setEnableDown(boolean enable){
        this.enableDown = enable;
        if(mDownLoadView != null){
            mDownLoadView.setVisibility(enableDown?VISIBLE:INVISIBLE);
            media_controller_projection_btn.setVisibility(enableDown?VISIBLE:INVISIBLE);

            if (DeviceUtils.isProjectionBlocked()) {
                media_controller_projection_btn.setVisibility(View.GONE);
            }
        }
        if(!StringUtils.isEmpty(from) && "本地".equalsIgnoreCase(from)){
            if(mDownLoadView != null){
                mDownLoadView.setVisibility(GONE);
            }
            if(media_controller_projection_btn != null){
                media_controller_projection_btn.setVisibility(GONE);
            }
        }
    }

    public void setClickPause(boolean clickPause) {
        this.clickPause = clickPause;
    }

    public boolean isClickPause() {
        return clickPause;
    }

    /**
     * When hide is true and the view becomes visible, ChannelHideTask removes it one second later.
     * The transition is created only on such a call, so hints shown without hide vanish without
     * animation.
     */
    public void setChannelVisibility(int visibility,boolean hide) {
        if(ll_media_controller_channel != null){
            if(hide && channelTransition == null)
                channelTransition = new AutoTransition();

            ll_media_controller_channel.setVisibility(visibility);
            if(hide && visibility == VISIBLE){
                handler.postDelayed(new ChannelHideTask(this), 1000);
            }
        }

    }

    public void setDownM3U8(boolean b) {
        this.downloadM3U8 = b;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition  = position;
    }

    /**
     * Moves the manual position forward by 1000 ms. It only affects the display when downloadM3U8
     * is set.
     */
    public void advancePosition(){
        this.currentPosition += 1000;
    }

    /**
     * Seeks the player and records the same position, so both position sources agree whichever one
     * updateProgress() reads.
     */
    public void seekTo(int position){
        if(mediaPlayer != null){
            mediaPlayer.seekTo(position);
        }
        setCurrentPosition(position);
    }

    /**
     * 拖动进度条：拖动中只更新时间文字，松手后才 seek
     */
    static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        private final MediaController controller;

        SeekBarListener(MediaController controller) {
            this.controller = controller;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The flag is set before show(0), so the refresh that show() triggers returns early.
            // Message 2 is then removed to end the refresh loop for the drag.
            controller.seeking = true;
            controller.handler.removeMessages(1);
            controller.show(0);
            controller.handler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && controller.mediaPlayer != null && controller.mCurrentTime != null) {
                // Only user drags update the label. For example, a duration of 7,200,000 ms at
                // progress 500 gives 3,600,000 ms, shown as "01:00:00". The long cast prevents int
                // overflow in the product.
                controller.mCurrentTime.setText(formatTime(controller.mediaPlayer.getDuration() * (long) progress / 1000));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing the flag before seeking lets the show(3000) that follows restart the
            // progress refresh and the auto-hide timer.
            controller.seeking = false;
            if (controller.mediaPlayer != null) {
                controller.seekTo((int) (controller.mediaPlayer.getDuration() * (long) seekBar.getProgress() / 1000));
            }
            controller.show(3000);
        }
    }

    /**
     * 1：超时隐藏控制条；2：刷新进度（播放中每秒一次）；3：隐藏系统栏
     */
    static class ControllerHandler extends Handler {
        private final MediaController controller;

        ControllerHandler(MediaController controller) {
            super(Looper.getMainLooper());
            this.controller = controller;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The auto-hide uses delayShow, so the system bars are hidden again three
                    // seconds after the controls disappear.
                    controller.hide(true, true);
                    break;
                case 2: {
                    long position = controller.updateProgress();
                    if (!controller.seeking && controller.showing && controller.mediaPlayer != null
                            && controller.mediaPlayer.isPlaying()) {
                        // The next refresh is aligned to the next whole second of playback; for
                        // example, position 12,340 ms waits 660 ms. The loop ends once playback
                        // pauses, a drag starts or the bars hide, and show() restarts it.
                        sendEmptyMessageDelayed(2, 1000 - (position % 1000));
                    }
                    break;
                }
                case 3:
                    if (controller.anchorView != null) {
                        // Sticky immersive mode hides both the navigation and status bars; they
                        // come back briefly on a swipe and hide again by themselves.
                        controller.anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 控制条移出屏幕后关掉弹窗，点击画面才能再叫出来
     */
    static class HideAnimatorListener extends AnimatorListenerAdapter {
        private final MediaController controller;

        HideAnimatorListener(MediaController controller) {
            this.controller = controller;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!controller.showing) {
                controller.dismissPopup();
            }
        }
    }

    /**
     * 频道提示自动收起
     */
    static class ChannelHideTask implements Runnable {
        private final MediaController controller;

        ChannelHideTask(MediaController controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            LinearLayout channel = controller.ll_media_controller_channel;
            if (channel == null) {
                return;
            }
            if (controller.channelTransition != null && channel.getParent() instanceof ViewGroup) {
                TransitionManager.beginDelayedTransition((ViewGroup) channel.getParent(), controller.channelTransition);
            }
            channel.setVisibility(GONE);
        }
    }
}
