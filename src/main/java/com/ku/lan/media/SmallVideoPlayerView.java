/*
 * A RelativeLayout that plays one network video with IjkMediaPlayer onto a TextureView, with
 * overlays for loading, errors, the title and playback controls, and swipe gestures in full screen
 * for seeking, volume and brightness. showInGroup stores the URL and title, creates a player and
 * attaches the view. When the TextureView then reports its surface, onSurfaceTextureAvailable
 * keeps the SurfaceTexture and prepareSurfaceAndLoad starts an asynchronous prepare. onPrepared
 * moves to READY_TO_PLAY and starts playback shortly after through resume. Every write of
 * videoPlayState goes through setVideoPlayState, which also sets overlay visibility; release tears
 * down the player, surface and timers and returns to IDLE.
 */
package com.ku.lan.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.movie.ErrorLogger;
import com.ku.lan.R;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.NetworkUtil;
import com.ku.lan.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The view registers itself as its TextureView's surface listener in bindPlayerListeners, so the
 * surface callbacks at the end of the class are what start loading.
 */
public class SmallVideoPlayerView extends RelativeLayout implements TextureView.SurfaceTextureListener {
    @BindView(R.id.ll_title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.rl_video_layout)
    RelativeLayout mVideoLayout;
    @BindView(R.id.tv_video_texture)
    TextureView mTextureView;
    @BindView(R.id.ll_controller)
    LinearLayout mControllerLayout;
    @BindView(R.id.pb_video_loading)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.tv_error)
    TextView mErrorTextView;
    @BindView(R.id.tv_video_title)
    TextView mTitleTextView;
    @BindView(R.id.ib_state)
    ImageView mStateButton;
    @BindView(R.id.iv_change_orientation)
    AppCompatImageView mChangeOrientationButton;
    @BindView(R.id.tv_current_time)
    TextView mCurrentTimeTextView;
    @BindView(R.id.tv_total_time)
    TextView mTotalTimeTextView;
    @BindView(R.id.sb_video_progress)
    SeekBar mVideoSeekBar;
    @BindView(R.id.iv_full)
    ImageView mFullButton;
    @BindView(R.id.video_change_progress_bar)
    ProgressBar mVideoChangeProgressBar;
    @BindView(R.id.video_change_progress_icon)
    ImageView mVideoChangeProgressIcon;
    @BindView(R.id.video_change_progress_current)
    TextView mVideoChangeProgressCurrPro;
    @BindView(R.id.video_change_progress_total)
    TextView mVideoChangeProgressTotal;
    @BindView(R.id.video_volume_progressbar)
    ProgressBar mVideoVolumeProgress;
    @BindView(R.id.video_volume)
    LinearLayout mVideoVolumeView;
    @BindView(R.id.video_brightness_progressbar)
    ProgressBar mVideoBrightnessProgress;
    @BindView(R.id.video_brightness)
    LinearLayout mVideoBrightnessView;
    @BindView(R.id.video_change_progress_view)
    View mVideoChangeProgressView;


    /**
     * The first SurfaceTexture delivered while a video is active. It is kept so a re-attached
     * TextureView can be given the same texture instead of starting a new load. release clears it.
     */
    private SurfaceTexture surfaceTexture;


    /**
     * One-second ticker started in onPrepared. It is disposed before being replaced and again in
     * release and releaseResources.
     */
    Disposable progressDisposable;

    /**
     * Two-second timer that hides the controls after a seek-bar drag. Disposing it before each
     * restart means only the latest drag movement schedules the hide.
     */
    Disposable hideDisposable;

    /**
     * Null before the first showInGroup and after release. pause and resume use it only in states
     * that release never leaves behind, because release sets IDLE when it clears this field.
     */
    IMediaPlayer mediaPlayer;

    public final static int STATE_IDLE = 1;//初始状态
    public final static int STATE_PREPARING = 2;//准备中
    public final static int STATE_READY_TO_PLAY = 3;//已准备好，可以播放
    public final static int STATE_PLAYING = 4;//播放中
    public final static int STATE_PAUSE = 5;//暂停状态
    public final static int STATE_END = 6;//播放结束
    public final static int STATE_ERROR = 7;//播放错误
    /**
     * Current playback state, one of the STATE_ constants from IDLE to ERROR. It is assigned only
     * inside setVideoPlayState.
     */
    int videoPlayState = STATE_IDLE;

    /**
     * Snapshot taken in onHostPause and read in onHostResume, so only a video that was playing
     * when the host paused is restarted.
     */
    private int oldVideoPlayState = STATE_IDLE;//旧的播放状态

    public final static int STATE_MAXIMUM = 8;//最大化状态
    public final static int STATE_MINIMIZE = 9;//最小化状态
    /**
     * Either MINIMIZE or MAXIMUM. Touch gestures, the title bar and the orientation button depend
     * on it.
     */
    private int playScreenState = STATE_MINIMIZE;

    private FullScreenListener fullScreenListener;

    private Surface surface = null;

    /**
     * Set when the user drags the seek bar before playback has started, that is in PREPARING or
     * READY_TO_PLAY. The drag itself is not sent to the player in that case. resume and release
     * clear it.
     */
    boolean pendingSeek = false;

    /**
     * Decoded video size in pixels. It stays -1 until onVideoSizeChanged reports it, and
     * updateTextureSize fits the texture to it.
     */
    float videoWidth = -1;
    float videoHeight = -1;

    /**
     * Last fitted texture size, written together with the TextureView layout params.
     */
    private int textureWidth = -1;
    private int textureHeight = -1;

    private String videoTitle = "";
    String videoUrl = "";

    /**
     * Once a horizontal swipe seek begins, this is set to true and showControls stops showing the
     * play/pause button.
     */
    boolean stateButtonHidden = false;
    /**
     * Remembers that the video was playing when a swipe seek began, so ACTION_UP can resume it
     * after applying the seek.
     */
    private boolean resumeAfterSeek = false;

    /**
     * Lets lint restrict gestureMode to the four GESTURE_MODE_ values.
     */
    @IntDef({GESTURE_MODE_NONE, GESTURE_MODE_VOLUME, GESTURE_MODE_BRIGHTNESS, GESTURE_MODE_SEEK})
    public @interface videoGestureMode {
    }

    ;

    public static final int GESTURE_MODE_NONE = 0;
    public static final int GESTURE_MODE_VOLUME = 1;
    public static final int GESTURE_MODE_BRIGHTNESS = 2;
    public static final int GESTURE_MODE_SEEK = 3;

    /**
     * Stays NONE until detectGesture recognises a swipe. After that it locks the gesture type for
     * the rest of the touch, and ACTION_UP resets it.
     */
    @videoGestureMode
    private int gestureMode = GESTURE_MODE_NONE;


    static AppLogger logger = new AppLogger(MediaInitializer.class);

    public SmallVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SmallVideoPlayerView(Context context) {
        this(context, null);
    }

    public SmallVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_small_video_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Starts playing uri inside group. The order matters: leave full screen, stop any previous
     * video, enter PREPARING, create a fresh player, then attach the view. Nothing loads until the
     * attached TextureView delivers its surface.
     */
    public void showInGroup(ViewGroup group, @NonNull String uri, String title) {
        //先归为为最小化，再启动播放器
        if (playScreenState == STATE_MAXIMUM)
            setPlayScreenState(STATE_MINIMIZE);

        //先停止其他正在播放视频
        if (getVideoPlayState() != STATE_IDLE) {
            // release also removes the view from its parent, nulls the player and clears the
            // stored texture, so the next surface callback starts a new load.
            release();
        }
        // PREPARING must be set before the surface arrives: onSurfaceTextureAvailable ignores an
        // IDLE view, and prepareSurfaceAndLoad only sets the data source in this state. It also
        // shows the loading spinner.
        setVideoPlayState(STATE_PREPARING);
        videoTitle = title;
        videoUrl = uri;
        createPlayer();
        detachFromParent();
        // Adding the view to a window is what makes the TextureView create its surface and call
        // onSurfaceTextureAvailable.
        group.addView(this);
    }

    /**
     * Loads the same URL again on a new player, as the error-text tap does. Unlike showInGroup it
     * does not wait for a surface callback: it reuses the stored surfaceTexture. If none is
     * stored, prepareSurfaceAndLoad does nothing and the view stays in PREPARING.
     */
    public void reload() {
        setVideoPlayState(STATE_PREPARING);
        createPlayer();
        prepareSurfaceAndLoad();
    }

    /**
     * Does nothing when IDLE or already paused. The state changes first so that setVideoPlayState
     * shows the controls and the play icon, then the player is paused.
     */
    public void pause() {
        if (videoPlayState == STATE_IDLE || videoPlayState == STATE_PAUSE)
            return;
        setVideoPlayState(STATE_PAUSE);
        mediaPlayer.pause();
    }

    /**
     * 生命周期：onPause
     */
    public void onHostPause() {
        //当宿主生命周期onPause的时候，根据视频播放状态Stop 或 Pause
        if (getVideoPlayState() == STATE_PREPARING) {
            // A video that is still preparing is dropped rather than paused. The state becomes
            // IDLE, so the snapshot below records IDLE and onHostResume will not restart it.
            release();
        }
        // The snapshot is taken after any release above, so it reflects the state the view is
        // really left in.
        oldVideoPlayState = videoPlayState;
        if (videoPlayState == STATE_PLAYING) {
            setVideoPlayState(STATE_PAUSE);
            mediaPlayer.pause();
        }
    }

    /**
     * 生命周期：onResume
     */
    public void onHostResume() {
        //当宿主生命周期onResume的时候，根据上一次的状态执行播放或恢复
        if (getOldVideoPlayState() == STATE_PLAYING) {
            // resume acts only from READY_TO_PLAY or PAUSE. hideControls then removes the overlay
            // that the pause had shown.
            resume();
            hideControls();
        }
    }

    /**
     * Starts or continues playback only from READY_TO_PLAY or PAUSE; any other state is ignored. A
     * call during PREPARING therefore does nothing, and the delayed call in onPrepared starts the
     * video later.
     */
    public void resume() {
        if (getVideoPlayState() == STATE_READY_TO_PLAY || getVideoPlayState() == STATE_PAUSE) {
            pendingSeek = false;
            setVideoPlayState(STATE_PLAYING);
            mediaPlayer.start();
        }
    }

    /**
     * A no-op when IDLE. Otherwise it resets the progress, detaches the view and sets IDLE, which
     * hides every control. Only then does it free the player, the surface and both timers. If the
     * view was in full screen, it asks the listener to go back.
     */
    public void release() {
        if (videoPlayState == STATE_IDLE) return;
        // Dropping the texture makes the next onSurfaceTextureAvailable store the new one and load
        // again, instead of reattaching the old one.
        surfaceTexture = null;
        pendingSeek = false;
        mVideoSeekBar.setProgress(0);
        detachFromParent();
        setVideoPlayState(STATE_IDLE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (progressDisposable != null && !progressDisposable.isDisposed())
            progressDisposable.dispose();
        if (hideDisposable != null && !hideDisposable.isDisposed())
            hideDisposable.dispose();
        if (getPlayScreenState() == STATE_MAXIMUM && fullScreenListener != null) {
            fullScreenListener.onBackClick();
        }
    }


    /**
     * Wraps the stored SurfaceTexture in a Surface and hands it to the player. Only in PREPARING
     * does it also set the URL and call prepareAsync, whose result arrives in onPrepared. With no
     * stored texture it does nothing. Logged exceptions leave the state in PREPARING with the
     * spinner showing.
     */
    private void prepareSurfaceAndLoad() {
        try {
            if (this.surfaceTexture != null) {
                surface = new Surface(this.surfaceTexture);
                mediaPlayer.setSurface(surface);
                if (videoPlayState == STATE_PREPARING) {
                    mediaPlayer.setDataSource(videoUrl);
                    mediaPlayer.prepareAsync();
                }
            }
        } catch (IllegalStateException e) {
            ErrorLogger.log(e);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Releases any previous player first, so each view drives at most one native player, then
     * rebinds every listener to the new instance.
     */
    private void createPlayer() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new IjkMediaPlayer();
        bindPlayerListeners();
    }

    /**
     * View listeners are set again each time a player is created, alongside the new player's own
     * callbacks.
     */
    private void bindPlayerListeners() {
        mVideoSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        mTextureView.setSurfaceTextureListener(this);
        // A new VideoTouchListener starts with no gesture mode and reads the current volume and
        // brightness into the overlay bars again.
        mVideoLayout.setOnTouchListener(new VideoTouchListener());

        mediaPlayer.setOnPreparedListener(onPreparedListener);
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mediaPlayer.setOnErrorListener(onErrorListener);
        mediaPlayer.setOnInfoListener(onInfoListener);

        // Set before setDataSource and prepareAsync, which only run later in
        // prepareSurfaceAndLoad.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }


    /**
     * The parent is cast to ViewGroup before the view removes itself from it.
     */
    private void detachFromParent() {
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * Frees the player and timers and leaves full screen like release does. It does not change
     * videoPlayState, null the player, release the surface or detach the view, and it needs a
     * non-null mediaPlayer.
     */
    final void releaseResources() {
        mediaPlayer.release();
        if (progressDisposable != null && !progressDisposable.isDisposed())
            progressDisposable.dispose();
        if (hideDisposable != null && !hideDisposable.isDisposed())
            hideDisposable.dispose();
        if (getPlayScreenState() == SmallVideoPlayerView.STATE_MAXIMUM && fullScreenListener != null) {
            fullScreenListener.onBackClick();
        }
    }

    /**
     * The play/pause button appears unless a swipe seek has hidden it. The title appears only in
     * full screen, and the controller bar always appears.
     */
    final void showControls(){
        if (!stateButtonHidden) {
            mStateButton.setVisibility(VISIBLE);
        }
        if (getPlayScreenState() == STATE_MAXIMUM) {
            mTitleLayout.setVisibility(VISIBLE);
        }
        mControllerLayout.setVisibility(VISIBLE);
    }
    /**
     * Also hides the error text and the loading spinner, so callers that need those, such as
     * PREPARING and ERROR, make them visible again afterwards.
     */
    final void hideControls(){
        mErrorTextView.setVisibility(GONE);
        mStateButton.setVisibility(GONE);
        mTitleLayout.setVisibility(GONE);
        mLoadingProgressBar.setVisibility(GONE);
        mControllerLayout.setVisibility(GONE);
    }


    /**
     * Fits the video inside this view at its aspect ratio, scaling up or down by the larger of the
     * two ratios. For example, a 1280x720 video in a 640x640 view gives ratios 2.0 and 1.125, so
     * it divides by 2 and becomes 640x360. A 320x180 video in the same view divides by 0.5 and
     * also becomes 640x360. If the view has zero width or height, the ratio is infinite and both
     * sizes come out as 0.
     */
    public void updateTextureSize() {
        int videoWidth = (int) this.videoWidth;
        int videoHeight = (int) this.videoHeight;

        float widthRatio = (float) videoWidth / getWidth();
        float heightRatio = (float) videoHeight / getHeight();
        float ratio = Math.max(widthRatio, heightRatio);
        videoWidth = (int) Math.ceil((float) videoWidth / ratio);
        videoHeight = (int) Math.ceil((float) videoHeight / ratio);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTextureView.getLayoutParams();
        // Rounding up with ceil keeps a fractional result from shrinking the texture by a pixel.
        textureHeight = layoutParams.height = videoHeight;
        textureWidth = layoutParams.width = videoWidth;
        mTextureView.setLayoutParams(layoutParams);
    }

    /**
     * Uses the same fitting arithmetic as updateTextureSize, but measures against the given
     * container's size instead of this view's.
     */
    public void updateTextureSizeIn(ViewGroup container) {
        int videoWidth = (int) this.videoWidth;
        int videoHeight = (int) this.videoHeight;

        float widthRatio = (float) videoWidth / container.getWidth();
        float heightRatio = (float) videoHeight / container.getHeight();
        float ratio = Math.max(widthRatio, heightRatio);
        videoWidth = (int) Math.ceil((float) videoWidth / ratio);
        videoHeight = (int) Math.ceil((float) videoHeight / ratio);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTextureView.getLayoutParams();
        textureHeight = layoutParams.height = videoHeight;
        textureWidth = layoutParams.width = videoWidth;
        mTextureView.setLayoutParams(layoutParams);
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    /**
     * Shows the pause icon only in PLAYING; every other state, including ERROR and IDLE, gets the
     * play icon.
     */
    public void updatePlayButton() {
        int drawRes = R.drawable.video_btn_play;
        switch (videoPlayState) {
            case STATE_PLAYING:
                drawRes = R.drawable.video_btn_pause;
                break;
        }
        mStateButton.setImageResource(drawRes);
    }

    public int getVideoPlayState() {
        return videoPlayState;
    }

    /**
     * The only place videoPlayState is written. It also decides which overlays are visible.
     * READY_TO_PLAY reads the duration from mediaPlayer, so that state needs a prepared, non-null
     * player, as onPrepared provides.
     */
    final void setVideoPlayState(int playState) {
        logger.debug("state=" + playState);
        videoPlayState = playState;
        switch (playState) {
            case STATE_IDLE:
            case STATE_END:
                hideControls();
                break;
            case STATE_PREPARING:
                hideControls();
                mLoadingProgressBar.setVisibility(VISIBLE);
                break;
            case STATE_READY_TO_PLAY:
                hideControls();
                // The seek bars are scaled in milliseconds, so a seek-bar progress value can be
                // passed straight to seekTo and formatTime.
                mVideoSeekBar.setMax((int) mediaPlayer.getDuration());
                mVideoChangeProgressBar.setMax((int) mediaPlayer.getDuration());
                mTotalTimeTextView.setText(formatTime((int) mediaPlayer.getDuration()));
                break;
            case STATE_PLAYING:
                updatePlayButton();
                mLoadingProgressBar.setVisibility(GONE);
                mErrorTextView.setVisibility(GONE);
                // While playing, the current visibility is kept: controls that are already shown
                // stay shown, and otherwise everything stays hidden, including the spinner and
                // error text.
                if (mControllerLayout.getVisibility() == VISIBLE) {
                    showControls();
                } else {
                    hideControls();
                }
                break;
            case STATE_PAUSE:
                updatePlayButton();
                mLoadingProgressBar.setVisibility(GONE);
                mErrorTextView.setVisibility(GONE);
                showControls();
                break;
            case STATE_ERROR:
                hideControls();
                mErrorTextView.setVisibility(VISIBLE);
                break;
        }
    }

    public int getPlayScreenState() {
        return playScreenState;
    }

    /**
     * The title bar and orientation button are visible only in MAXIMUM.
     */
    public void setPlayScreenState(int playScreenState) {
        this.playScreenState = playScreenState;
        if (playScreenState == STATE_MINIMIZE) {
            mChangeOrientationButton.setVisibility(GONE);
            mTitleLayout.setVisibility(GONE);
        } else {
            mChangeOrientationButton.setVisibility(VISIBLE);
            mTitleLayout.setVisibility(VISIBLE);
            if (fullScreenListener != null) {
            }
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getOldVideoPlayState() {
        return oldVideoPlayState;
    }

    /**
     * Splits milliseconds into whole minutes and seconds, dropping the remainder. For example,
     * 125000 becomes 2 and 5, giving "02:05". 999 gives "00:00", and 3725000 gives "62:05",
     * because minutes are not wrapped into hours.
     */
    final String formatTime(int millis) {
        int[] time = {0, 0};//0,分钟 1,秒
        time[0] = millis / 1000 / 60;
        time[1] = (millis / 1000) % 60;//秒的余数
        return String.format("%02d:%02d", time[0], time[1]);
    }

    /**
     * Portrait selects the landscape icon and landscape selects the portrait icon; any other
     * orientation value leaves the icon unchanged.
     */
    private void updateOrientationIcon(int orientation) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            mChangeOrientationButton.setImageResource(R.drawable.ic_crop_landscape_white_24dp);
        }else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            mChangeOrientationButton.setImageResource(R.drawable.ic_crop_portrait_white_24dp);
        }
    }

    /**
     * Acts only on user drags. Before playback starts, a drag just sets pendingSeek. Otherwise
     * each progress change during the drag seeks the player at once and updates the time label,
     * rather than waiting for the finger to lift.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (videoPlayState == STATE_PREPARING || videoPlayState == STATE_READY_TO_PLAY) {
                    pendingSeek = true;
                } else {
                    if (hideDisposable != null && !hideDisposable.isDisposed())
                        hideDisposable.dispose();
                    showControls();
                    // Disposing and recreating the timer on every change means the controls hide
                    // two seconds after the last drag movement, not the first.
                    hideDisposable = Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> hideControls());
                    mediaPlayer.seekTo(progress);
                    mCurrentTimeTextView.setText(formatTime(progress));
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Does nothing if an error has already been reported. Otherwise it reads the duration by
     * entering READY_TO_PLAY, schedules playback, and starts the position ticker.
     */
    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            logger.debug("prepared");
            if (videoPlayState != STATE_ERROR) {
                setVideoPlayState(STATE_READY_TO_PLAY);
                // Sets the surface held at this moment. It may be null if
                // onSurfaceTextureDestroyed ran while the video was preparing.
                mp.setSurface(surface);
                // Playback starts 200 ms later on the main thread, through resume(), which moves
                // the state to PLAYING. The null check covers a release() that ran in between.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (mediaPlayer != null) resume();
                        });
                // 每秒把播放位置写到进度条和时间上
                if (progressDisposable != null && !progressDisposable.isDisposed())
                    progressDisposable.dispose();
                progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // Ticks in PAUSE leave the bar alone, so the preview position that a
                            // swipe seek shows while paused is not overwritten before the seek is
                            // applied.
                            if (mediaPlayer != null && (videoPlayState == STATE_PLAYING || videoPlayState == STATE_READY_TO_PLAY)) {
                                mVideoSeekBar.setProgress((int) mediaPlayer.getCurrentPosition());
                                mCurrentTimeTextView.setText(formatTime((int) mediaPlayer.getCurrentPosition()));
                            }
                        });
            }
        }
    };

    /**
     * In any state but IDLE, it shows the generic error text and moves to ERROR, where tapping the
     * text leads to reload. It returns true to report the error as handled.
     */
    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            if (videoPlayState != STATE_IDLE) {
                mErrorTextView.setText(getContext().getString(R.string.video_error_normal));
                setVideoPlayState(STATE_ERROR);
            }
            return true;
        }
    };

    /**
     * Buffering start and end show or hide the spinner only while PLAYING. Every info code is
     * logged, and the method returns false.
     */
    private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (videoPlayState == STATE_PLAYING)
                        mLoadingProgressBar.setVisibility(VISIBLE);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (videoPlayState == STATE_PLAYING)
                        mLoadingProgressBar.setVisibility(GONE);
                    break;
            }
            logger.debug("onInfo:occured what=" + what + ",extra=" + extra);
            return false;
        }
    };

    /**
     * Completion is only logged; videoPlayState is not changed here.
     */
    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            logger.debug("OnCompletionListener");
        }
    };

    /**
     * Stores the decoded size and refits the texture to this view's current size.
     */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            logger.debug("videoSizeChanged width=" + width + ",height" + height);
            videoWidth = width;
            videoHeight = height;
            updateTextureSize();
        }
    };

    /**
     * Handles touches on the video area in full screen only. ACTION_DOWN records the start point
     * and playback position. The first ACTION_MOVE that passes a threshold picks a gesture, and
     * later moves continue it. After each step the start point moves to the current finger
     * position, so every step is measured from the previous step.
     */
    class VideoTouchListener implements OnTouchListener {

        float startX, startY;
        /**
         * These are posted on the outer view one second after a change and removed before each
         * re-post, so each overlay hides one second after the last step.
         */
        Runnable hideVolumeRunnable = () -> mVideoVolumeView.setVisibility(View.GONE);
        Runnable hideBrightnessRunnable = () -> mVideoBrightnessView.setVisibility(View.GONE);
        Runnable hideSeekRunnable = () -> {
            mControllerLayout.setVisibility(View.GONE);
            mVideoChangeProgressView.setVisibility(View.GONE);
        };

        /**
         * Target position in milliseconds. It is set on ACTION_DOWN, moved 1000 ms per swipe step
         * by seekVideo, and applied on ACTION_UP.
         */
        private int seekStartPosition;
        private int touchSlop = 0;
        private int screenWidth = 0;
        private int screenHeight = 0;

        private AudioManager audioManager;

        private int maxVolume;
        private float volumeStepDistance = 0;
        private float brightnessStepDistance = 0;

        /**
         * The volume bar shows a rounded percentage. For example, with a maximum of 15 and a
         * current volume of 7, 46.67 + 0.5 truncates to 47. The system brightness setting, read as
         * 0 to 255 with 255 as the default, is scaled to 0 to 1; 128 gives about 0.50 and a bar of
         * 50. The context must be an Activity for the casts.
         */
        private VideoTouchListener() {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mVideoVolumeProgress.setProgress((int) ((currentVolume * 1.0 / maxVolume * 100) + 0.5));

            float brightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
            Window localWindow = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            localLayoutParams.screenBrightness = brightness;
            mVideoBrightnessProgress.setProgress((int) (brightness * 100));
        }


        /**
         * A horizontal swipe needs more than touchSlop of x movement and less than touchSlop of y
         * movement. With a slop of 24, moving 30 px right and 10 px down is a right swipe, while
         * 30 right and 30 down matches no swipe at all.
         */
        private boolean isSwipeRight(float startX, float startY, MotionEvent event) {
            return (event.getRawX() - startX) > touchSlop && Math.abs(event.getRawY() - startY) < touchSlop;
        }

        private boolean isSwipeLeft(float startX, float startY, MotionEvent event) {
            return (startX - event.getRawX()) > touchSlop && Math.abs(event.getRawY() - startY) < touchSlop;
        }

        private boolean isSwipeVertical(float startX, float startY, MotionEvent event) {
            return Math.abs(event.getRawX() - startX) < touchSlop && Math.abs(event.getRawY() - startY) > touchSlop;
        }

        /**
         * Both the start point and the current point must lie on the same half of the screen,
         * split at screenWidth / 2 with integer division.
         */
        private boolean isRightHalf(float startX, MotionEvent event) {
            return startX > screenWidth / 2 && event.getRawX() > screenWidth / 2;
        }

        private boolean isLeftHalf(float startX, MotionEvent event) {
            return startX < screenWidth / 2 && event.getRawX() < screenWidth / 2;
        }

        /**
         * Returns false when not in full screen, so touches pass through. It returns true only on
         * the ACTION_UP that ends a recognised gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (getPlayScreenState() != STATE_MAXIMUM) return false;
            if (screenHeight == 0) {
                screenHeight = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight();
                // A third of the screen height spans the whole range. For example, with a height
                // of 1920 and 15 volume steps, one step is 640 / 15, about 42.7 px. Brightness
                // steps are 640 / 12.5 = 51.2 px, and 12.5 steps of 0.08 add up to 1.0.
                volumeStepDistance = screenHeight / 3.0f / maxVolume;
                brightnessStepDistance = screenHeight / 3.0f / 12.5f;
            }
            // The width is read again on every event, so the halves used for volume and brightness
            // follow the current display size.
            screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getRawX();
                    startY = event.getRawY();
                    // The seek target starts from where playback actually is when the finger goes
                    // down.
                    seekStartPosition = (int) mediaPlayer.getCurrentPosition();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (gestureMode == GESTURE_MODE_NONE) {
                        detectGesture(event);
                    } else {
                        handleGestureMove(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The seek is applied only if the target differs from the playing position by
                    // at least one second. The video is resumed only if it was playing when the
                    // swipe began.
                    if (mediaPlayer != null && gestureMode == GESTURE_MODE_SEEK && Math.abs(seekStartPosition-mediaPlayer.getCurrentPosition()) > 999) {
                        mediaPlayer.seekTo(seekStartPosition);
                        if (resumeAfterSeek) {
                            resume();
                            resumeAfterSeek = false;
                        }
                        seekStartPosition = 0;
                    }
                    if (gestureMode != GESTURE_MODE_NONE) {
                        gestureMode = GESTURE_MODE_NONE;
                        return true;
                    }
                    break;
            }
            return false;
        }

        /**
         * Continues the locked gesture. In SEEK, each further horizontal step pauses the video and
         * moves the target by one second. VOLUME and BRIGHTNESS change by one step each time the
         * vertical movement reaches their step distance, but only while the finger stays on the
         * matching half of the screen.
         */
        private void handleGestureMove(MotionEvent event) {
            switch (gestureMode) {
                case GESTURE_MODE_SEEK:
                    if (isSwipeLeft(startX, startY, event)) {
                        if (videoPlayState == STATE_PLAYING) resumeAfterSeek = true;
                        stateButtonHidden = true;
                        pause();
                        mStateButton.setVisibility(View.GONE);
                        seekVideo(false);
                        startX = event.getRawX();
                        startY = event.getRawY();
                    } else if (isSwipeRight(startX, startY, event)) {
                        if (videoPlayState == STATE_PLAYING) resumeAfterSeek = true;
                        stateButtonHidden = true;
                        pause();
                        mStateButton.setVisibility(View.GONE);
                        seekVideo(true);
                        startX = event.getRawX();
                        startY = event.getRawY();
                    }
                    break;
                case GESTURE_MODE_VOLUME:
                    if (isRightHalf(startX, event)) {
                        if (Math.abs(event.getRawY() - startY) >= volumeStepDistance) {
                            changeVolume(event.getRawY() < startY);
                            startX = event.getRawX();
                            startY = event.getRawY();
                        }
                    }
                    break;
                case GESTURE_MODE_BRIGHTNESS:
                    if (isLeftHalf(startX, event)) {
                        if (Math.abs(event.getRawY() - startY) >= brightnessStepDistance) {
                            changeBrightness(event.getRawY() < startY);
                            startX = event.getRawX();
                            startY = event.getRawY();
                        }
                    }
                    break;
                default:
                    detectGesture(event);
                    break;
            }
        }

        /**
         * Classifies the first significant movement. A horizontal swipe always selects SEEK. A
         * vertical swipe selects VOLUME on the right half or BRIGHTNESS on the left, but only once
         * the movement reaches a full step; until then the mode stays NONE and is tried again on
         * the next move. Diagonal moves and moves that cross the middle select nothing.
         */
        private void detectGesture(MotionEvent event) {
            if (isSwipeLeft(startX, startY, event)) {
                if (videoPlayState == STATE_PLAYING) resumeAfterSeek = true;
                stateButtonHidden = true;
                mStateButton.setVisibility(View.GONE);
                gestureMode = GESTURE_MODE_SEEK;
                seekVideo(false);
                startX = event.getRawX();
                startY = event.getRawY();
            } else if (isSwipeRight(startX, startY, event)) {
                if (videoPlayState == STATE_PLAYING) resumeAfterSeek = true;
                stateButtonHidden = true;
                mStateButton.setVisibility(View.GONE);
                gestureMode = GESTURE_MODE_SEEK;
                seekVideo(true);
                startX = event.getRawX();
                startY = event.getRawY();
            } else if (isSwipeVertical(startX, startY, event)) {
                if (isRightHalf(startX, event)) {
                    if (Math.abs(event.getRawY() - startY) >= volumeStepDistance) {
                        gestureMode = GESTURE_MODE_VOLUME;
                        changeVolume(event.getRawY() < startY);
                        startX = event.getRawX();
                        startY = event.getRawY();
                    }
                } else if (isLeftHalf(startX, event)) {
                    if (Math.abs(event.getRawY() - startY) >= brightnessStepDistance) {
                        gestureMode = GESTURE_MODE_BRIGHTNESS;
                        changeBrightness(event.getRawY() < startY);
                        startX = event.getRawX();
                        startY = event.getRawY();
                    }
                }
            }
        }

        /**
         * Works only in PLAYING or PAUSE. It moves the system music volume one step, clamped
         * between 0 and maxVolume. For example, at 15 out of 15 an increase stays at 15. Flags of
         * 0 keep the system volume UI from appearing, and the bar hides one second after the last
         * step.
         */
        private void changeVolume(boolean increase) {
            if (videoPlayState == STATE_PLAYING || videoPlayState == STATE_PAUSE) {
                removeCallbacks(hideVolumeRunnable);
                if (mVideoVolumeView.getVisibility() == View.GONE) {
                    mVideoVolumeView.setVisibility(View.VISIBLE);
                }
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (increase) {
                    currentVolume = (currentVolume + 1 < maxVolume) ? (currentVolume + 1) : maxVolume;
                } else {
                    currentVolume = (currentVolume - 1 > 0) ? (currentVolume - 1) : 0;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                mVideoVolumeProgress.setProgress((int) ((currentVolume * 1.0 / maxVolume * 100) + 0.5));
                Log.e("vplayer", "changeVideoVolume: " + (int) ((currentVolume * 1.0 / maxVolume * 100) + 0.5));
                postDelayed(hideVolumeRunnable, 1000);
            }
        }

        /**
         * Works only in PLAYING or PAUSE. It changes this window's brightness override, not the
         * system setting, by 0.08 per step; for example, about 0.5 becomes about 0.58. The change
         * takes effect only when the attributes are written back with setAttributes.
         */
        private void changeBrightness(boolean increase) {
            if (videoPlayState == STATE_PLAYING || videoPlayState == STATE_PAUSE) {
                removeCallbacks(hideBrightnessRunnable);
                if (mVideoBrightnessView.getVisibility() == View.GONE) {
                    mVideoBrightnessView.setVisibility(View.VISIBLE);
                }
                WindowManager.LayoutParams layoutParams = ((Activity) getContext()).getWindow().getAttributes();
                float brightness = layoutParams.screenBrightness;
                if (increase) {
                    brightness = (brightness < 1.0f) ? (brightness + 0.08f) : 1.0f;
                } else {
                    brightness = (brightness > 0.0f) ? (brightness - 0.08f) : 0.0f;
                }
                layoutParams.screenBrightness = brightness;
                ((Activity) getContext()).getWindow().setAttributes(layoutParams);
                mVideoBrightnessProgress.setProgress((int) (brightness * 100));
                Log.e("vplayer", "changeBrightness: " + (int) (brightness * 100));
                postDelayed(hideBrightnessRunnable, 1000);
            }
        }

        /**
         * Works only in PLAYING or PAUSE. It moves the preview target one second and clamps it
         * between 0 and the duration; for example, with a duration of 60000, a forward step from
         * 59500 gives 60000. It updates the seek bar, labels and overlay but not the player, which
         * is seeked on ACTION_UP. The controller and overlay hide one second after the last step.
         */
        private void seekVideo(boolean forward) {
            if (videoPlayState != STATE_PLAYING && videoPlayState != STATE_PAUSE) return;
            try {
                if (mediaPlayer != null) {
                    int duration = (int) mediaPlayer.getDuration();
                    if (mVideoChangeProgressView.getVisibility() == GONE) {
                        mControllerLayout.setVisibility(VISIBLE);
                        mVideoChangeProgressView.setVisibility(VISIBLE);
                    }
                    removeCallbacks(hideSeekRunnable);
                    if (forward) {
                        mVideoChangeProgressIcon.setImageResource(R.drawable.player_icon_backoff);
                        seekStartPosition = ((seekStartPosition + 1000 >= duration) ? duration : seekStartPosition + 1000);
                    } else {
                        mVideoChangeProgressIcon.setImageResource(R.drawable.player_icon_forward);
                        seekStartPosition = ((seekStartPosition - 1000 > 0) ? seekStartPosition - 1000 : 0);
                    }
                    mVideoSeekBar.setProgress(seekStartPosition);
                    mCurrentTimeTextView.setText(formatTime(seekStartPosition));
                    mVideoChangeProgressCurrPro.setText(formatTime(seekStartPosition));
                    mVideoChangeProgressTotal.setText(formatTime(duration));
                    Log.e("vplayer", "videoSeek: " + formatTime(seekStartPosition) + "\n" + formatTime(duration));
                    mVideoChangeProgressBar.setProgress(seekStartPosition);
                    postDelayed(hideSeekRunnable, 1000);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Asks the player whether it is playing rather than reading videoPlayState. pause and resume
     * then apply their own state checks.
     */
    @OnClick(R.id.ib_state)
    public void onStateClick() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                resume();
            }
        }
    }

    /**
     * Rotation is left to the listener, and the icon is then chosen from the orientation that the
     * listener reports.
     */
    @OnClick(R.id.iv_change_orientation)
    public void onChangeOrientationClick() {
        if (mFullButton != null) {
            fullScreenListener.toggleOrientation();
            updateOrientationIcon(fullScreenListener.getOrientation());
        }
    }

    /**
     * In the small state this hands the context to MediaInitializer to enter full screen. In full
     * screen it asks the listener to go back.
     */
    @OnClick(R.id.iv_full)
    public void onFullClick() {
        //切换到全屏状态
        if (playScreenState == STATE_MINIMIZE) {
            MediaInitializer.getInstance().enterFullScreen(getContext());
        } else {//切换到小屏状态
            fullScreenListener.onBackClick();
        }
    }

    /**
     * Without a network connection, tapping only shows a toast; otherwise it reloads the video.
     */
    @OnClick(R.id.tv_error)
    public void errorOnclick() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.show(getContext(), getContext().getString(R.string.video_error_no_network));
        } else {
            reload();
        }
    }

    @OnClick(R.id.media_controller_back)
    public void onMediaBackClick() {
        fullScreenListener.onBackClick();
    }


    /**
     * Supplied by the full-screen host. onBackClick is called by release, releaseResources, the
     * back button and the full-screen button. getOrientation is compared with the ActivityInfo
     * SCREEN_ORIENTATION constants.
     */
    public interface FullScreenListener {
        void onBackClick();

        void toggleOrientation();

        int getOrientation();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        logger.debug("onSurfaceTextureAvailable");
        if (getVideoPlayState() != STATE_IDLE) {//当前正在播放视频
            if (videoTitle != null)
                mTitleTextView.setText(videoTitle);
            else
                mTitleTextView.setText("");
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                mErrorTextView.setText(getContext().getString(R.string.video_error_no_network));
                setVideoPlayState(STATE_ERROR);
            } else {
                if (this.surfaceTexture == null) {
                    this.surfaceTexture = surfaceTexture;
                    prepareSurfaceAndLoad();
                } else {
                    mTextureView.setSurfaceTexture(this.surfaceTexture);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        logger.debug("onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        logger.debug("onSurfaceTextureDestroyed");
        if (surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture, which is what
        // allows onSurfaceTextureAvailable to reattach the stored texture later. Only the Surface
        // wrapper is released here.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
