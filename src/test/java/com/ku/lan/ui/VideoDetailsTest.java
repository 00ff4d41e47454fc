/*
 * Runs the video details page and the player under Robolectric against a local server that is
 * started once per class as a proxy. Each test opens VideoDesActivity with string id and index
 * extras, waits for the loading view to disappear and drives taps. It builds VideoPlayerActivity
 * either from the intent the page started or from a play-info reply fetched directly.
 * ShadowMediaPlayer's info provider records each data source given to a media player in playing,
 * and tests compare that with URLs taken from MovieApi. Sign-in is cleared before and after every
 * test. History and collect are checked both locally through HVideoHelp.HELP and on the server
 * through its menu list.
 */
package com.ku.lan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.AdsEventSource;
import com.js.movie.ApiService;
import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.UserManager;
import com.ku.lan.widget.pop.SoybeanReCommendPop;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The details page for a stand-in video (data.json: 102 江城往事, six episodes), its play
 * into VideoPlayerActivity, the watch history the player records, the recommendation pop on return,
 * empty ad slots, episode and quality choice, and collect on the page and in the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

    /**
     * The video whose details, episodes and play info most tests use.
     */
    private static final String ID = "102";
    private static final String TITLE = "江城往事";

    private static StandInServer srv;
    /** the last stream the app handed to the media device */
    private static volatile DataSource playing;

    @BeforeClass
    public static void startServer() throws Exception {
        srv = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        srv.stop();
    }

    /**
     * ButterKnife's click debouncer is one static switch, turned back on by a runnable posted to the
     * clicked view; the player's controls sit outside the window, where that runnable never runs.
     */
    private static void enableClicks() throws Exception {
        // The field is static, so the write has a null receiver; setAccessible lets it through
        // whatever the field's access is.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void setUp() throws Exception {
        enableClicks();
        // Cleared so that a source recorded by an earlier test cannot satisfy this test's
        // comparisons.
        playing = null;
        // Robolectric calls the provider for each data source a player is given; every stream
        // reports a 60 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            playing = ds;
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        // Tests that collect start signed out, so the first tap must lead to the sign-in page.
        UserManager.getInstance().logout();
        // the app has been through its splash screen, which clears the restart flag
        AppContext.getInstance().enabled = false;
    }

    @After
    public void signOut() {
        UserManager.getInstance().logout();
    }

    /**
     * Up to 100 rounds of 50 ms real sleep, each followed by idle(), which runs only the tasks due
     * now and does not move the clock forward. If the condition still fails after that, the final
     * assert fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Moves the looper clock forward by millis, running the delayed tasks due in that span, such
     * as animation frames and playback timers.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** as the home page opens a video: id and index as string extras */
    private static VideoDesActivity openDetails() throws InterruptedException {
        return openDetails(ID);
    }

    /**
     * The index is always "1", so a freshly opened page starts from the first episode.
     */
    private static VideoDesActivity openDetails(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", "1");
        VideoDesActivity des = Robolectric.buildActivity(VideoDesActivity.class, intent).setup().get();
        // The loading view is hidden once the details reply has been applied; views read before
        // that would still be empty.
        await(() -> des.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        return des;
    }

    /**
     * Consumes the next started-activity intent and fails unless it targets cls.
     */
    private static Intent awaitStarted(Activity from, Class<?> cls) throws InterruptedException {
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Asks the server directly and takes the HD address; blockingFirst waits for the reply on the
     * calling thread.
     */
    private static String playUrl(String index) {
        return ServiceFactory.create(MovieApi.class).getPlayInfo(ID, index).blockingFirst().getMsg().getHD().getUrl();
    }

    /**
     * A holder exists only for a cell that has been laid out, so the position must be on screen.
     */
    private static View cell(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no cell at " + position, holder);
        return holder.itemView;
    }

    @Test
    public void detailsShowTheVideosTitleAndEpisodes() throws Exception {
        VideoDesActivity des = openDetails();

        assertEquals(TITLE, ((TextView) des.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, des.findViewById(R.id.ll_juji_content).getVisibility());
        RecyclerView strip = des.findViewById(R.id.rv_juji);
        // Six episodes, matching the server data for id 102.
        assertEquals(6, strip.getAdapter().getItemCount());
        assertEquals("第1集", ((TextView) cell(strip, 0).findViewById(R.id.tv_index)).getText().toString());

        // the popup lists the same episodes by number and slides in over the page
        des.findViewById(R.id.ll_juji_btn).performClick();
        // 400 ms of looper time lets the slide-in animation finish, so the translation reads its
        // end value.
        idle(400);
        View pop = des.findViewById(R.id.ll_selected);
        assertEquals(View.VISIBLE, pop.getVisibility());
        // A translation of 0 means the popup is fully in place.
        assertEquals(0f, pop.getTranslationY(), 0.01f);
        RecyclerView popList = des.findViewById(R.id.rcv_pop_selected);
        assertEquals(6, popList.getAdapter().getItemCount());
        assertEquals("6", ((TextView) cell(popList, 5).findViewById(R.id.tv_index)).getText().toString());
        // back slides it out by its whole height
        des.onBackPressed();
        idle(400);
        assertEquals(View.GONE, pop.getVisibility());
        // Child 1 is the sliding panel; once hidden, the popup is shifted down by exactly the
        // panel's height.
        View panel = ((ViewGroup) pop).getChildAt(1);
        assertEquals(panel.getHeight(), pop.getTranslationY(), 1f);
    }

    @Test
    public void recommendationRowsComeFromTheDataAndATapOpensThatVideo() throws Exception {
        // data.json: 104 纸鹤森林 is an animation; 107-109 are the other three, all others fill the rows in data order
        VideoDesActivity des = openDetails("104");
        assertEquals(Arrays.asList("风铃小镇", "机甲少年团"), Arrays.asList(text(des, R.id.fg_rec_content_top_title1),
                text(des, R.id.fg_rec_content_top_title2)));
        assertEquals(View.VISIBLE, des.findViewById(R.id.fg_rec_content_top_img2).getVisibility());
        assertEquals(Arrays.asList("星河守望者", "江城往事", "周末大厨房", "深海回声", "山海旅人", "风铃小镇"),
                Arrays.asList(text(des, R.id.fg_rec_content_bottom_title1), text(des, R.id.fg_rec_content_bottom_title2),
                        text(des, R.id.fg_rec_content_bottom_title3), text(des, R.id.fg_rec_content_bottom_title4),
                        text(des, R.id.fg_rec_content_bottom_title5), text(des, R.id.fg_rec_content_bottom_title6)));
        assertEquals("星河守望者", text(des, R.id.fg_rec_content_title1));

        // The second top image is 108 in data order, so the tap opens that video's details.
        des.findViewById(R.id.fg_rec_content_top_img2).performClick();
        Intent opened = awaitStarted(des, VideoDesActivity.class);
        assertEquals("108", opened.getStringExtra("id"));
        // The page finishes itself when it opens another video.
        assertTrue(des.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playStartsThePlayerOnTheEpisodesUrlAndRecordsHistory() throws Exception {
        VideoDesActivity des = openDetails();
        // the play button has no click of its own: the tap lands on the header behind it
        des.findViewById(R.id.rl_top).performClick();
        Intent play = awaitStarted(des, VideoPlayerActivity.class);

        // Built from the exact intent the page started, so the player receives the same extras.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // 50 ms lets the player prepare and start, because the provider reports no preparation
        // delay.
        idle(50);
        assertEquals(DataSource.toDataSource(playUrl("1")), playing);
        assertTrue(((com.ku.lan.media.VideoPlayerView) player.findViewById(R.id.playerView)).isPlaying());
        // Playback also starts the audio service, which shows up as the next started service.
        Intent audio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.ku.lan.media.MediaAudioService", audio.getComponent().getClassName());

        // the player records its progress while it plays
        assertNull(HVideoHelp.HELP.loadOneId(ID));
        // 12 s of looper time advances playback, so the progress written to history is at least 10
        // s.
        idle(12_000);
        HVideoBean history = HVideoHelp.HELP.loadOneId(ID);
        assertNotNull(history);
        assertEquals("1", history.getIndex());
        // The total is the 60 000 ms duration the media provider reports.
        assertEquals(60_000, history.getTotal());
        assertTrue(history.getP_index() >= 10_000);

        // back on the details page (it started the player for its result): five short videos pop up
        await(() -> des.soybeanVideoList != null);
        // Delivers the player's result as if the user had returned; the wait above ensures the
        // short-video list is loaded before the pop is built.
        shadowOf(des).receiveResult(play, Activity.RESULT_CANCELED, null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof SoybeanReCommendPop);
        assertTrue(pop.isShowing());
        // Lets the pop lay out, so the width read below is measured and not 0.
        idle(50);
        // the pop keeps its layout's 320dp width, so each title shows on one line
        assertTrue(pop.getContentView().getWidth() >= 320 * des.getResources().getDisplayMetrics().density);
        // This cover opens short video 605 in its own player.
        pop.getContentView().findViewById(R.id.iv_bottom_right_cover).performClick();
        assertEquals("605", awaitStarted(des, SoybeanVideoPlayActivity.class).getStringExtra("id"));

        // and the details page offers to go on from there
        VideoDesActivity again = openDetails();
        // The history written above makes the reopened page offer to resume episode 1.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_big_play).getVisibility());
        assertEquals(" 继续看第1集", ((TextView) again.findViewById(R.id.tv_resume)).getText().toString());
    }

    @Test
    public void theActivityBannerShowsTheConfigsIcon() throws Exception {
        // without an icon there is no banner to tap
        assertEquals(View.GONE, openDetails().findViewById(R.id.iv_activity).getVisibility());
        // the app config as the splash fetches it from the stand-in
        ServiceFactory.create(AdsEventSource.class).register(RuntimeEnvironment.getApplication());
        // Waits until the config reply has been stored, because the details page reads it when it
        // opens.
        await(() -> AppContext.getInstance().getHaoWanInfo() != null);
        VideoDesActivity des = openDetails();
        ImageView banner = des.findViewById(R.id.iv_activity);
        // The icon loads asynchronously, so the banner is checked only once its drawable is set.
        await(() -> banner.getDrawable() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void adSlotsThatGetNoAdAreHidden() throws Exception {
        // page-top and page-bottom slots served as GDT banners, which the ad stand-in never fills
        AppContext.getInstance().saveConfig("{\"control\":{\"videoPageTop\":{\"from\":4,\"style\":1},"
                + "\"videoPageBottom\":{\"from\":4,\"style\":1}}}");
        // Opened after the config is saved, so the page reads these two slot settings; with no ad
        // delivered, both containers end up hidden.
        VideoDesActivity des = openDetails();
        assertEquals(View.GONE, des.findViewById(R.id.rl_top_ad).getVisibility());
        assertEquals(View.GONE, des.findViewById(R.id.rl_bottom_ad).getVisibility());
    }

    /**
     * Skips the details page by passing the play-info reply as the "video" extra, exactly as the
     * page passes it.
     */
    private static VideoPlayerActivity openPlayer() {
        MovieResult result = ServiceFactory.create(MovieApi.class).getPlayInfo(ID, "1").blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video", result);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        idle(50);
        return player;
    }

    @Test
    public void blueRayQualityIsOfferedAndPlaysItsOwnAddress() throws Exception {
        VideoPlayerActivity player = openPlayer();
        assertEquals(DataSource.toDataSource(playUrl("1")), playing);
        // Opens the quality panel; the tap on the blue-ray option below is a second debounced
        // click.
        player.mController.findViewById(R.id.media_controller_quality_text).performClick();
        enableClicks();
        View blueRay = player.findViewById(R.id.media_quality_bhd);
        assertEquals(View.VISIBLE, blueRay.getVisibility());
        blueRay.performClick();
        // filterMove returns the qualities keyed by name, and BHD is the blue-ray entry.
        String url = ServiceFactory.create(MovieApi.class).getPlayInfo(ID, "1").blockingFirst().getMsg().filterMove().get("BHD").getUrl();
        // The address must differ from HD, so that the wait below proves the player switched
        // streams.
        assertNotEquals(playUrl("1"), url);
        await(() -> DataSource.toDataSource(url).equals(playing));
    }

    @Test
    public void collectInThePlayerGoesThroughSignInAndTheServersList() throws Exception {
        VideoPlayerActivity player = openPlayer();
        View collect = player.mController.findViewById(R.id.media_start_collect_view);
        collect.performClick();
        // Signed out, the first tap only leads to the sign-in page and stores nothing.
        awaitStarted(player, LoginActivity.class);
        assertFalse(HVideoHelp.HELP.isExist(ID));

        // blockingFirst waits until the sign-in completes, so the next tap sees a signed-in user.
        UserManager.User user = UserManager.getInstance().login(SHARE_MEDIA.QQ, player).blockingFirst();
        ApiService menu = ServiceFactory.create(ApiService.class);
        enableClicks();
        collect.performClick();
        // The tap first saves the video locally; the server list is read afterwards and must
        // contain it too.
        await(() -> HVideoHelp.HELP.isExist(ID));
        assertTrue(hasVideo(menu.getMenuVideos(user.uid).blockingFirst()));

        enableClicks();
        // A second tap on the same view removes the video both locally and on the server.
        collect.performClick();
        await(() -> !HVideoHelp.HELP.isExist(ID));
        assertFalse(hasVideo(menu.getMenuVideos(user.uid).blockingFirst()));
    }

    @Test
    public void choosingAnotherEpisodeSwitchesTheUrl() throws Exception {
        VideoDesActivity des = openDetails();
        // from the details popup: the popup slides out, then episode 3 plays
        des.findViewById(R.id.ll_juji_btn).performClick();
        idle(400);
        // Position 2 is episode 3; its choose button, not the whole cell, takes the tap.
        cell(des.findViewById(R.id.rcv_pop_selected), 2).findViewById(R.id.rl_choose_btn).performClick();
        // Lets the popup slide out, after which the page starts the player.
        idle(400);
        Intent play = awaitStarted(des, VideoPlayerActivity.class);
        // The page passes the chosen episode inside the MovieResult, not as a separate extra.
        assertEquals("3", ((MovieResult) play.getSerializableExtra("video")).getMsg().getIndex());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        idle(50);
        assertEquals(DataSource.toDataSource(playUrl("3")), playing);

        // in the player: its episode panel, then episode 5
        ViewPager pages = player.findViewById(R.id.media_episode_viewpager);
        // The episode pages get their adapter once the player has its episode list, and the panel
        // needs it.
        await(() -> pages.getAdapter() != null);
        player.mController.findViewById(R.id.media_controller_controls_episode).performClick();
        idle(50);
        assertEquals(View.VISIBLE, player.findViewById(R.id.media_bili_episode_layout).getVisibility());
        RecyclerView grid = pages.findViewById(R.id.video_episode_recycle_view);
        assertEquals(6, grid.getAdapter().getItemCount());
        // The cell at position 2 is marked as selected because episode 3 is playing.
        assertTrue("the playing episode is marked", cell(grid, 2).isSelected());
        // Position 4 is episode 5; the tap switches the stream and closes the panel.
        cell(grid, 4).performClick();
        await(() -> DataSource.toDataSource(playUrl("5")).equals(playing));
        assertEquals("5", player.getPlayIndex());
        assertEquals(View.GONE, player.findViewById(R.id.media_bili_episode_layout).getVisibility());
    }

    @Test
    public void collectAddsAndRemovesTheVideoOnceSignedIn() throws Exception {
        VideoDesActivity des = openDetails();
        View collect = des.findViewById(R.id.iv_seelist);

        // signed out: the tap leads to the sign-in page and nothing is kept
        collect.performClick();
        awaitStarted(des, LoginActivity.class);
        assertFalse(HVideoHelp.HELP.isExist(ID));

        // signed in as the sign-in page does it, through the share SDK stand-in
        UserManager.User user = UserManager.getInstance().login(SHARE_MEDIA.QQ, des).blockingFirst();
        ApiService menu = ServiceFactory.create(ApiService.class);

        // 10 ms lets the runnable the earlier tap posted to this view run and turn clicks back on,
        // so this tap is not dropped.
        idle(10);
        collect.performClick();
        await(() -> HVideoHelp.HELP.isExist(ID));
        // The locally saved record carries the page's title, not just the id.
        SubVBean local = HVideoHelp.HELP.loadSJOneID(ID);
        assertEquals(TITLE, local.getV_title());
        assertTrue(hasVideo(menu.getMenuVideos(user.uid).blockingFirst()));

        idle(10);
        collect.performClick();
        await(() -> !HVideoHelp.HELP.isExist(ID));
        assertFalse(hasVideo(menu.getMenuVideos(user.uid).blockingFirst()));
    }

    /**
     * A linear scan by id; an empty list gives false.
     */
    private static boolean hasVideo(List<SubVBean> list) {
        for (SubVBean bean : list) {
            if (ID.equals(bean.getV_id())) {
                return true;
            }
        }
        return false;
    }
}
