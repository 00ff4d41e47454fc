/*
 * Plays one video at a time with IjkMediaPlayer onto a centred TextureView sized to the video's
 * aspect ratio, and exposes MoviePlayer controls for MediaController. state moves from IDLE
 * through PREPARING and PREPARED to PLAYING or PAUSED, then COMPLETED, and goes to ERROR on
 * failure. The Surface follows the TextureView's lifecycle and is attached to whichever player
 * exists. setVideoPath clears any pending start and seek, so start and seekTo must be called after
 * it.
 */
package com.ku.lan.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.js.movie.ErrorLogger;
import com.js.movie.MoviePlayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放页的播放器：IjkMediaPlayer 画到居中的 TextureView 上（按视频比例缩放），
 * 作为 MoviePlayer 交给 MediaController 控制。准备好之前的 start/seekTo 会记下，准备好后执行。
 */
public class VideoPlayerView extends FrameLayout implements MoviePlayer, TextureView.SurfaceTextureListener {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private final TextureView textureView;
    private Surface surface;
    private IMediaPlayer player;
    private int state = STATE_IDLE;
    /**
     * Set by every start and cleared by pause, release, completion and error; the prepared
     * listener reads it to start automatically.
     */
    private boolean startWhenPrepared;
    /**
     * A pending seek in milliseconds; 0 means there is none.
     */
    private int seekWhenPrepared;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;

    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // Centre gravity keeps the smaller, aspect-fitted texture in the middle of the view.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * 换一个地址播放：旧的播放器释放，新的开始准备
     */
    public void setVideoPath(String path) {
        release();
        // The pending seek is dropped here and release has already cleared startWhenPrepared, so a
        // seekTo or start made before setVideoPath is lost.
        seekWhenPrepared = 0;
        bufferPercent = 0;
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(mp -> {
            state = STATE_PREPARED;
            // The stored seek is issued before the prepared listener and start run.
            if (seekWhenPrepared > 0) {
                mp.seekTo(seekWhenPrepared);
                seekWhenPrepared = 0;
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
            // start runs after the listener, so a listener that calls pause clears the flag and
            // cancels the auto-start.
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            state = STATE_COMPLETED;
            startWhenPrepared = false;
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            startWhenPrepared = false;
            return errorListener != null && errorListener.onError(mp, what, extra);
        });
        player.setOnInfoListener((mp, what, extra) -> infoListener != null && infoListener.onInfo(mp, what, extra));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            videoWidth = width;
            videoHeight = height;
            // The texture is refitted whenever the video reports a new size.
            fitTexture();
        });
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(path);
            // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface
            // later.
            if (surface != null) {
                player.setSurface(surface);
            }
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ErrorLogger.log(e);
            state = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The state is reset even when there was no player.
        state = STATE_IDLE;
        startWhenPrepared = false;
    }

    private boolean isInPlaybackState() {
        // PREPARED, PLAYING, PAUSED and COMPLETED count as playback states, so start after
        // completion calls player.start again.
        return player != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            player.start();
            state = STATE_PLAYING;
        }
        // Before preparation this only records the request, and the prepared listener performs the
        // start.
        startWhenPrepared = true;
    }

    @Override
    public void pause() {
        // The player is paused only if it is actually playing; clearing the flag also cancels a
        // pending auto-start.
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            state = STATE_PAUSED;
        }
        startWhenPrepared = false;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? (int) player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        // Before preparation the pending seek is reported, so a seek bar shows the requested
        // position.
        return isInPlaybackState() ? (int) player.getCurrentPosition() : seekWhenPrepared;
    }

    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            player.seekTo(position);
        } else {
            seekWhenPrepared = position;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return player != null ? bufferPercent : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    /**
     * 视频按比例放进本控件：1280x720 的视频在 640x640 的控件里是 640x360
     */
    private void fitTexture() {
        // Nothing is done until both the video size and the view size are known; onSizeChanged and
        // the size listener call this again later.
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Video smaller than the view is scaled up: 320x240 in 1280x720 gives ratio max(0.25,
        // 0.333) = 0.333, so the texture is 960x720.
        float ratio = Math.max((float) videoWidth / getWidth(), (float) videoHeight / getHeight());
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        // Rounding up keeps float error from leaving the texture one pixel short.
        params.width = (int) Math.ceil(videoWidth / ratio);
        params.height = (int) Math.ceil(videoHeight / ratio);
        textureView.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 布局过程中不改子控件尺寸，等这一轮布局结束
        post(this::fitTexture);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // If no player exists yet, setVideoPath attaches this surface when it creates one.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            // The surface is detached from the player before it is released, so the player does
            // not draw to a released surface.
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
