/*
 * Robolectric tests for the My tab of MainActivity and the screens it opens, run against a
 * StandInServer shared by the class. Each test starts MainActivity through startMyTab, taps a
 * My-tab view with tap() to get the intent it started, then builds that screen with open() and
 * drives it with click(). settle polls with sleeps and looper drains until a condition holds,
 * because sign-in, server calls and the player finish off the main thread. setUp resets static
 * state before every test: the click debouncer, the signed-in user, the restart flag, the storage
 * permission and the fake media duration.
 */
package com.ku.lan.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.ApiService;
import com.js.movie.CollectApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.CollectInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.manager.UserManager;
import com.ku.lan.ui.fragment.MyFragment;
import com.ku.lan.widget.pop.SharePopupWindow;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The My tab and the screens it opens: history, video menu, sign-in, settings, web pages, test page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private static StandInServer srv;

    /**
     * Kept so backToMyTab can pause and resume the same MainActivity the test tapped through.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        srv = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        srv.stop();
    }

    /** ButterKnife's click debouncer is one static switch; a click pending from another test would swallow ours. */
    @Before
    public void setUp() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Every test starts signed out, so the user view and the video menu open the sign-in
        // screen first.
        UserManager.getInstance().logout();
        // the launcher went through SplashActivity, which clears this; otherwise each screen restarts the app
        AppContext.getInstance().enabled = false;
        // Granted up front so screens that write to external storage do not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Every data source reports a 60 000 ms duration with no preparation delay, so the player
        // can prepare at once and record a position out of a known total.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before any sleep, so a condition that already holds costs
        // no wait.
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 100 && !held; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }

    private MyFragment startMyTab() throws InterruptedException {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // setup() runs create through resume, but the My fragment and its view can appear later,
        // so this waits for both.
        settle(() -> main.myFragment != null && main.myFragment.getView() != null);
        return main.myFragment;
    }

    /** Taps a view of the My tab and returns what it opened. */
    private Intent tap(MyFragment my, int id) {
        my.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns; it is null when the tap opened no
        // activity, as with the share sheet.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails early if the tap opened a different screen than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // windowFocusChanged(true) makes the screen behave as the visible, focused window.
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
    }

    /** Back on the My tab: it reloads its strips and the user view on resume. */
    private void backToMyTab() {
        // Pausing then resuming MainActivity makes the My tab run its resume work without
        // rebuilding the activity.
        mainController.pause().resume();
        shadowOf(getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void signIn(MyFragment my) throws InterruptedException {
        // While signed out, the user view opens LoginActivity.
        LoginActivity login = open(LoginActivity.class, tap(my, R.id.ulv_userView));
        click(login, R.id.iv_login_qq);
        // The sign-in screen finishes itself once the login completes.
        settle(login::isFinishing);
        backToMyTab();
    }

    @Test
    public void signInThenSignOutChangesTheUserView() throws Exception {
        MyFragment my = startMyTab();
        TextView name = (TextView) my.getView().findViewById(R.id.tv_user_login_name);
        assertEquals(main.getString(R.string.user_login_prompt), name.getText().toString());

        signIn(my);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(UserManager.getInstance().getUser().nickname, name.getText().toString());
        assertTrue(name.getText().toString().startsWith("qq_"));

        // Signed in, the same user view opens UserCenterActivity instead of the sign-in screen.
        UserCenterActivity center = open(UserCenterActivity.class, tap(my, R.id.ulv_userView));
        assertEquals(name.getText().toString(), ((TextView) center.findViewById(R.id.iv_user_name)).getText().toString());
        click(center, R.id.tv_exit_login);
        assertTrue(center.isFinishing());
        backToMyTab();
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(main.getString(R.string.user_login_prompt), name.getText().toString());
        // After signing out, the user view leads back to the sign-in screen.
        assertEquals(LoginActivity.class.getName(), tap(my, R.id.ulv_userView).getComponent().getClassName());
    }

    @Test
    public void historyListsWhatThePlayerRecordedByDateAndDeleteEmptiesIt() throws Exception {
        // seen three days ago, as the player recorded it then
        HVideoBean older = new HVideoBean();
        // The stored url is video id and episode joined by "&"; loadOne("102&2") below looks
        // records up by the same key.
        older.setUrl("101&1");
        older.setVideo_id("101");
        older.setTittle("星河守望者");
        older.setType("电影");
        older.setIndex("1");
        older.setP_index(30_000);
        older.setTotal(60_000);
        // 3 × 24 × 3 600 000 ms = 259 200 000 ms earlier, so the entry falls outside today and
        // gets a date label.
        older.setTime(System.currentTimeMillis() - 3 * 24 * 3600_000L);
        HVideoHelp.HELP.add(older);
        // played now: the player records episode 2 with its position when it pauses
        MovieResult result = new MovieResult();
        MovieResult.MsgInfo msg = new MovieResult.MsgInfo();
        msg.setId("102");
        msg.setIndex("2");
        msg.setTitle("江城往事");
        msg.setType("电视剧");
        MovieResult.MovieInfo hd = new MovieResult.MovieInfo();
        hd.setUrl("http://media.mediagate.example:82/hls/102/2/index.m3u8");
        msg.setHD(hd);
        result.setMsg(msg);
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video", result);
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        // Three seconds of looper time let the player prepare and advance, so pause() stores a
        // position above zero.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        player.pause();

        MyFragment my = startMyTab();
        assertEquals(2, ((RecyclerView) my.getView().findViewById(R.id.rcv_videos)).getAdapter().getItemCount());
        VideoHistoryActivity history = open(VideoHistoryActivity.class, tap(my, R.id.owner_history));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.history_recycle);
        // measure and layout at 1080 × 1920 give the list a size, so view holders exist for both
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The newer record comes first and its title carries the episode number.
        assertEquals("江城往事 第2集", text(first, R.id.history_item_name));
        assertEquals("今天", text(first, R.id.history_item_letter));
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(older.getTime());
        assertEquals("星河守望者", text(second, R.id.history_item_name));
        // Calendar.MONTH is zero-based, so the label adds 1; a record from March 2 reads with 3 as
        // the month and 2 as the day.
        assertEquals((day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DATE) + "日", text(second, R.id.history_item_letter));
        // p_index 30 000 of total 60 000 is shown as 50%.
        assertEquals("观看至 50%", text(second, R.id.history_item_load));

        // a tap resumes the episode online from where the player left it
        first.findViewById(R.id.history_item_content).performClick();
        Intent[] resumed = new Intent[1];
        // The intent is caught inside the lambda, since the click resumes playback only after a
        // background step.
        settle(() -> (resumed[0] = shadowOf(history).getNextStartedActivity()) != null);
        MovieResult again = (MovieResult) resumed[0].getSerializableExtra("video");
        assertEquals(VideoPlayerActivity.class.getName(), resumed[0].getComponent().getClassName());
        // The resumed player gets the position stored for episode 2, the same one the earlier
        // pause recorded.
        assertEquals(HVideoHelp.HELP.loadOne("102&2").getP_index(), again.getMsg().getLastDuration());
        assertTrue(again.getMsg().getLastDuration() > 0);

        // Runs pending looper work, such as the debouncer's re-enable after the last tap, so the
        // following toolbar taps are not dropped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(history, R.id.tool_bar_menu);
        click(history, R.id.include_video_operate_tool_bar_btn_select);
        click(history, R.id.include_video_operate_tool_bar_btn_delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(HVideoHelp.HELP.loadAll().isEmpty());
        backToMyTab();
        // With no history left, the My tab hides its history strip on resume.
        assertEquals(View.GONE, my.getView().findViewById(R.id.rcv_videos).getVisibility());
    }

    @Test
    public void videoMenuListsAndDeletesTheSignedInUsersEntries() throws Exception {
        MyFragment my = startMyTab();
        // While signed out, the video menu also opens the sign-in screen.
        assertEquals(LoginActivity.class.getName(), tap(my, R.id.video_menu).getComponent().getClassName());
        signIn(my);
        String uid = UserManager.getInstance().getUser().uid;
        for (String id : new String[]{"101", "102"}) {
            CollectInfo info = new CollectInfo();
            info.setVideo_id(id);
            info.setTitle("101".equals(id) ? "星河守望者" : "江城往事");
            info.setSub_title("高清");
            info.setImg("http://img.mediagate.example:82/poster/" + id + ".png");
            info.setIndex("1");
            // blockingFirst waits for the server to store each entry before the menu is opened.
            ServiceFactory.create(CollectApi.class).addCollect(info).blockingFirst();
        }

        VideoMenuActivity menu = open(VideoMenuActivity.class, tap(my, R.id.video_menu));
        settle(() -> menu.mRecycleView.getAdapter().getItemCount() == 2);
        RecyclerView list = menu.mRecycleView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The entry added second is listed first.
        assertEquals("江城往事", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_downloaded_video_title));
        assertEquals("星河守望者", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.item_downloaded_video_title));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(menu, R.id.tool_bar_menu);
        click(menu, R.id.include_video_operate_tool_bar_btn_select);
        click(menu, R.id.include_video_operate_tool_bar_btn_delete);
        settle(() -> menu.mEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, menu.mRecycleView.getAdapter().getItemCount());
        // The server is queried directly to prove the delete reached it, not just the on-screen
        // list.
        List<?> left = ServiceFactory.create(ApiService.class).getMenuVideos(uid).blockingFirst();
        assertTrue(left.isEmpty());
    }

    @Test
    public void qualityChosenInSettingsIsTheOneTheCacheScreenStartsWith() throws Exception {
        MyFragment my = startMyTab();
        SettingActivity settings = open(SettingActivity.class, tap(my, R.id.setting_layout));
        click(settings, R.id.select_qty);
        QltActivity quality = open(QltActivity.class, shadowOf(settings).getNextStartedActivity());
        click(quality, R.id.shd_text);
        // Choosing one quality clears the others' selection.
        assertTrue(quality.findViewById(R.id.shd_check_box).isSelected());
        assertFalse(quality.findViewById(R.id.hd_check_box).isSelected());

        // An empty episode result is enough here, since only the quality label is checked.
        VPlayResult episodes = new VPlayResult();
        Intent cache = new Intent(RuntimeEnvironment.getApplication(), VideoCacheActivity.class)
                .putExtra("video", episodes).putExtra("id", "102").putExtra("type", "电视剧").putExtra("title", "江城往事");
        VideoCacheActivity cacheScreen = Robolectric.buildActivity(VideoCacheActivity.class, cache).setup().get();
        // The cache screen reads the quality saved by the settings screen and shows its name.
        assertEquals("超清", ((TextView) cacheScreen.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void versionCheckOffersAnUpdateOnlyWhenTheStandInsVersionIsNewer() throws Exception {
        MyFragment my = startMyTab();
        Intent intent = tap(my, R.id.setting_layout);
        SettingActivity settings = open(SettingActivity.class, intent);
        click(settings, R.id.update_app_btn);
        // The version check runs in the background, so this waits until the update window is
        // shown.
        settle(() -> settings.updateWindow != null && settings.updateWindow.isShowing());
        assertEquals("v2.3.0", settings.updateWindow.mTvAppVersion.getText().toString());
        // the update downloads the stand-in's package, checks its MD5 and hands it to the installer
        settings.updateWindow.mBtnCommit.performClick();
        Intent[] install = new Intent[1];
        // Download and checksum finish off the main thread; the install shows up as an ACTION_VIEW
        // started from settings.
        settle(() -> (install[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);

        // the app already at the stand-in's newest version code: nothing is offered
        Application app = RuntimeEnvironment.getApplication();
        // Raises the installed version code the package manager reports, so the next check sees
        // nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 21;
        // Reuses the intent from the first tap to open a fresh settings screen.
        SettingActivity current = open(SettingActivity.class, intent);
        shadowOf(getMainLooper()).idle(); // lets ButterKnife's click debouncer re-enable after the install tap
        current.findViewById(R.id.update_app_btn).performClick();
        // The loading popup is shown at once on the click, before the check returns.
        assertTrue(current.isLoadingPopupShowing());
        settle(() -> !current.isLoadingPopupShowing());
        // No window was ever created, so the field stays null.
        assertNull(current.updateWindow);
    }

    @Test
    public void feedbackPageOpensTheUrlItWasGiven() throws Exception {
        MyFragment my = startMyTab();
        Intent intent = tap(my, R.id.user_back_layout);
        String url = intent.getStringExtra("url");
        assertNotNull(url);
        WebActivity web = open(WebActivity.class, intent);
        // The shadow WebView records the last URL passed to it, so this proves the page loaded the
        // url extra unchanged.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.qy_web)).getLastLoadedUrl());
    }

    @Test
    public void shareAppOpensTheShareSheetAndSharesToThePlatformTapped() throws Exception {
        MyFragment my = startMyTab();
        // The share entry opens a popup, not an activity, so tap's return value is ignored.
        tap(my, R.id.go_official_website);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet instanceof SharePopupWindow && sheet.isShowing());
        sheet.getContentView().findViewById(R.id.iv_qq).performClick();
        shadowOf(getMainLooper()).idle();
        // Tapping a platform icon dismisses the sheet and shows a toast.
        assertFalse(sheet.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressOnTheTestButtonOpensTheTestPage() throws Exception {
        MyFragment my = startMyTab();
        my.getView().findViewById(2131296366).performLongClick();
        // No looper drain follows the long click, so the page must be started synchronously by the
        // long-click listener.
        assertEquals(TestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a row's text by view id; a missing id or a view that is not a TextView throws rather
     * than returning empty.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
