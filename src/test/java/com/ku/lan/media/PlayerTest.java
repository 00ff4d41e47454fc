/*
 * Drives three media pieces under Robolectric against one registered media source: VideoPlayerView
 * on its own, MediaController bound to it, and the list player that MediaInitializer puts into a
 * row. Each test builds a fresh Activity in setUp and gives a player URL. It then advances the
 * main looper with idle so that preparation, playback and delayed posts run, reading positions and
 * states between steps. The position checks rely on ShadowMediaPlayer's playback time moving only
 * as the looper's clock moves.
 */
package com.ku.lan.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The source every test plays; setUp registers media info for exactly this string, so a player
     * given any other path would find none.
     */
    private static final String URL = "http://mediagate.example:82/video/1/1.m3u8";

    private Activity activity;

    @Before
    public void setUp() {
        // Registers a 60 000 ms duration and a 10 ms preparation delay for URL, which is why one
        // idle(20) is enough for onPrepared to fire and why getDuration reads 60_000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        // setup() takes the Activity through create, start and resume, so views set as content
        // behave as on a visible screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that falls due in that
     * window.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playerViewPlaysFromTheSavedPositionAndPauseKeepsIt() {
        VideoPlayerView player = new VideoPlayerView(activity);
        activity.setContentView(player);
        boolean[] prepared = {false};
        player.setOnPreparedListener(mp -> prepared[0] = true);

        player.setVideoPath(URL);
        player.seekTo(5_000);   // the history position, given before the stream is ready
        player.start();
        // start() before preparation ends must not report playing; the 10 ms preparation delay has
        // not passed yet.
        assertFalse(player.isPlaying());
        idle(20);

        assertTrue(prepared[0]);
        assertTrue(player.isPlaying());
        assertEquals(60_000, player.getDuration());
        // Starting at the saved 5 000 ms and running 2 000 ms gives about 7 000. The window of 100
        // ms either side absorbs the few milliseconds played during the first idle.
        idle(2_000);
        int position = player.getCurrentPosition();
        assertTrue("position " + position, position >= 6_900 && position <= 7_100);

        player.pause();
        // Three seconds pass while paused, and the position must be exactly the one read before
        // pause.
        idle(3_000);
        assertFalse(player.isPlaying());
        assertEquals(position, player.getCurrentPosition());

        player.start();
        idle(1_000);
        // One second after resuming must add at least 900 ms, so play goes on from the paused
        // position instead of restarting.
        assertTrue(player.getCurrentPosition() >= position + 900);
    }

    @Test
    public void controllerBindsItsLayoutAndItsButtonTogglesThePlayer() {
        VideoPlayerView player = new VideoPlayerView(activity);
        activity.setContentView(player);
        player.setVideoPath(URL);
        player.start();
        idle(20);

        MediaController controller = new MediaController(activity);
        MovieResult result = new MovieResult();
        result.setMsg(new MovieResult.MsgInfo());
        result.getMsg().setCypher(2);
        controller.setMovieInfo(result);
        controller.setTitle("片名", null);
        controller.setAnchorView(player);
        controller.setMediaPlayer(player);
        // Lets the controller's posted work run; the progress check below expects a value above
        // zero after 1.5 s of playback.
        idle(1_500);

        // The seek bar runs from 0 to 1000, not over the 60 000 ms duration.
        assertEquals(1000, controller.getSeekBar().getMax());
        assertTrue(controller.getProgress() > 0);
        // The click pauses a playing player at once, with no looper step in between.
        controller.findViewById(R.id.media_controller_play_pause).performClick();
        assertFalse(player.isPlaying());
        idle(10);   // the button takes the next click once its debounce has passed
        controller.findViewById(R.id.media_controller_play_pause).performClick();
        assertTrue(player.isPlaying());
        // one press of the play/pause key, down then up, toggles once
        controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        controller.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // Down and up together toggle once, so from playing the player ends paused.
        assertFalse(player.isPlaying());
    }

    @Test
    public void listPlayerPlaysInItsRowAndGoesBackAfterFullScreen() throws Exception {
        // MediaInitializer is a singleton set up from the activity; play() fills the empty row
        // with a SmallVideoPlayerView as its first child.
        MediaInitializer.init(activity);
        FrameLayout row = new FrameLayout(activity);
        activity.setContentView(row);

        MediaInitializer.getInstance().play(row, URL, "短片");
        SmallVideoPlayerView view = (SmallVideoPlayerView) row.getChildAt(0);
        // Without a surface the view stays in STATE_PREPARING.
        assertEquals(SmallVideoPlayerView.STATE_PREPARING, view.getVideoPlayState());
        // what the TextureView reports once it has a surface to draw into
        view.onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 180);
        idle(20);
        assertEquals(SmallVideoPlayerView.STATE_READY_TO_PLAY, view.getVideoPlayState());
        // the view starts the player 200 ms after it is ready, from a timer thread
        for (int i = 0; i < 100 && !view.mediaPlayer.isPlaying(); i++) {
            // The real sleep lets the timer thread run, and idle then delivers what it posted to
            // the main looper; 100 rounds of 50 ms cap the wait at about 5 s.
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(view.mediaPlayer.isPlaying());
        assertEquals(SmallVideoPlayerView.STATE_PLAYING, view.getVideoPlayState());
        idle(1_000);
        // dragging the seek bar keeps the controls up while the finger moves
        view.showControls();
        // Calls the seek bar's listener directly as a user drag (fromUser true) to progress 5 000;
        // the controls must still be visible right after.
        shadowOf(view.mVideoSeekBar).getOnSeekBarChangeListener().onProgressChanged(view.mVideoSeekBar, 5_000, true);
        assertEquals(View.VISIBLE, view.mControllerLayout.getVisibility());
        idle(500);

        // Robolectric records the started Intent instead of launching FullScreenPlayVideoActivity,
        // so the test reads its class name.
        MediaInitializer.getInstance().enterFullScreen(activity);
        assertEquals("com.ku.lan.ui.FullScreenPlayVideoActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MediaInitializer.getInstance().pause();   // the list page goes to the background
        int position = MediaInitializer.getInstance().getPlaybackPosition();
        assertTrue(position > 0);
        // Two seconds pass after pause and the position must not change.
        idle(2_000);
        assertEquals(position, MediaInitializer.getInstance().getPlaybackPosition());

        // restorePlayback puts the view back into its own row, so its parent is the same
        // FrameLayout again.
        MediaInitializer.getInstance().restorePlayback(position);
        assertSame(row, view.getParent());
        MediaInitializer.getInstance().release();
        // release returns the view to STATE_IDLE.
        assertEquals(SmallVideoPlayerView.STATE_IDLE, view.getVideoPlayState());
    }
}
