/*
 * Drives the app's start under Robolectric against a local server that is started once per class
 * as a proxy, so every test reads the same data. The launch helper grants permissions, builds
 * SplashActivity with an intent, waits for it to start MainActivity, and then builds that activity
 * from the exact intent it received. The tests then check the tabs and pages, a popup, the update
 * window or the exit dialog. The settle helper polls a condition while advancing the main looper,
 * so that work finished off the main thread has real time to post its results back. Static state
 * such as the AppContext config and the click debouncer is shared across tests.
 */
package com.ku.lan.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.AdsEventSource;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.ui.fragment.BaiduWebFragment;
import com.ku.lan.ui.fragment.LiveFragment;
import com.ku.lan.ui.fragment.MyFragment;
import com.ku.lan.ui.fragment.SoybeanListFragment;
import com.ku.lan.ui.fragment.nav.HomeDataFragment;
import com.qy.encrypt.CipherHelper;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.RandomSeedGenerator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The start: the launcher or a browser link through SplashActivity into MainActivity, its five
 * tabs (tab 1 chosen by the config's switch), the update check and the exit dialog, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** stubs/server/data.json: the newest of "versions", and a video of "videos". */
    private static final int NEWEST_CODE = 21;
    /**
     * Versions compare by code, but the update window shows the name, prefixed with "v".
     */
    private static final String NEWEST_NAME = "2.3.0";
    private static final String VIDEO_ID = "102";

    private static StandInServer srv;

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
    public void enableDebouncedClicks() throws Exception {
        // The field is static, so setBoolean gets null as its receiver; setAccessible lets the
        // write through whatever the field's access is.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Checks once before waiting, so a condition that already holds costs nothing. Otherwise it
     * runs up to 100 rounds of 50 ms real sleep plus 200 ms of looper time, which is about 5 s
     * real and 20 s of simulated main-thread time. The test fails if the condition still does not
     * hold.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        boolean held = done.getAsBoolean();
        for (int i = 0; i < 100 && !held; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            held = done.getAsBoolean();
        }
        assertTrue(held);
    }

    /**
     * Starts the splash with this intent on a device where its permissions are granted (AndPermission
     * then answers at once), lets its countdown run out and starts the screen it opens.
     */
    private static MainActivity launch(Intent intent) throws InterruptedException {
        // These are granted before the splash is built, so its permission request is already
        // satisfied when it runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() takes the activity through create, start and resume, so the splash countdown is
        // already scheduled on the looper.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // A one-slot array, because the lambda below can only capture effectively final locals but
        // must hand the intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so it is kept the
        // moment it appears instead of being read again.
        settle(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building from next[0] passes along whatever the splash put on the intent, such as the
        // browser link's data.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /**
     * The explicit class name targets SplashActivity directly, as a launcher tap would.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ku.lan", SplashActivity.class.getName());
    }

    @Test
    public void launcherReachesMainWithFiveTabs() throws Exception {
        MainActivity main = launch(launcherIntent());

        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // One child per tab; the labels below sit in a separate group in the same order.
        assertEquals(5, tabs.getChildCount());
        ViewGroup labels = main.findViewById(R.id.tab_labels);
        assertEquals(Arrays.asList("首页", "热门", "好玩", "直播", "我的"), Arrays.asList(
                text(labels, 0), text(labels, 1), text(labels, 2), text(labels, 3), text(labels, 4)));
        // every tab shows an icon: the home one and tab 1 set by the screen, the others by the layout
        assertNotNull(((ImageView) main.findViewById(R.id.home_tab)).getDrawable());
        // Starts at 1 because tab 0's icon is checked above through its own view id.
        for (int i = 1; i < 5; i++) {
            assertNotNull("tab " + i, ((ImageView) tabs.getChildAt(i)).getDrawable());
        }

        // the pages behind the tabs, all kept attached
        List<Class<?>> pages = Arrays.asList(HomeDataFragment.class, SoybeanListFragment.class,
                BaiduWebFragment.class, LiveFragment.class, MyFragment.class);
        for (int i = 0; i < 5; i++) {
            // Index i is expected to match both the tab at position i and pages.get(i).
            Fragment page = main.getFragmentAt(i);
            assertNotNull("page " + i, page);
            assertEquals(pages.get(i), page.getClass());
            assertTrue(page.isAdded());
        }

        // tapping "直播" shows its page and selects its tab only
        tabs.getChildAt(3).performClick();
        // Runs the work posted by the click, such as the pager change, before the state is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, main.mViewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());
    }

    @Test
    public void theConfigsSwitchChoosesTheHotTabsPage() throws Exception {
        // the config the splash fetches from the stand-in: short videos on (data.json)
        ServiceFactory.create(AdsEventSource.class).register(RuntimeEnvironment.getApplication());
        // Registering triggers the same config fetch the splash does; the flag turns true once the
        // reply has been stored.
        settle(() -> AppContext.getBoolean("sp_key_open", false));

        // switched off: the next start shows the hot page there
        String config = AppContext.getString2("server_app_config", null);
        // The stored JSON is edited as text, so it must contain exactly "specialOpen":true; if it
        // does not, replace leaves it unchanged and the assertion below fails.
        AppContext.getInstance().saveConfig(config.replace("\"specialOpen\":true", "\"specialOpen\":false"));
        // Built without the splash, so no new fetch overwrites the edited config before
        // MainActivity reads it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(BaiduWebFragment.class, main.getFragmentAt(1).getClass());
    }

    @Test
    public void guessYouLikeRefreshShowsTheNextFive() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window appears after a data load, so the test waits for it rather than checking at
        // once.
        settle(main::isGuessYouLikeShowing);
        View pop = main.guessYouLikeWindow.getContentView();
        TextView big = pop.findViewById(R.id.tv_big_video_name);
        // data.json by views: 纸鹤森林 leads, 周末大厨房 is sixth
        assertEquals("纸鹤森林", big.getText().toString());
        // A refresh moves to the next batch of five, so the leading title becomes the sixth item
        // by views.
        pop.findViewById(R.id.iv_refresh).performClick();
        settle(() -> "周末大厨房".equals(big.getText().toString()));
    }

    /**
     * Assumes child i is a TextView; any other view type makes the cast throw.
     */
    private static String text(ViewGroup group, int i) {
        return ((TextView) group.getChildAt(i)).getText().toString();
    }

    @Test
    public void browserLinkOpensTheVideoItNames() throws Exception {
        // encrypted the way HomeDataFragment.buildEncryptedParam encrypts its query
        char[] key = new String(new RandomGetter().get64Bytes1()).toCharArray();
        char[] seeds = new RandomSeedGenerator(key).generate(new SecureRandom(), 32);
        String par = new CipherHelper(key).encrypt("id=" + VIDEO_ID + "&index=2", seeds);
        // Only the par query value carries the video; the host part just forms a browsable http
        // link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pages.example/share/index.html?par=" + par))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setClassName("com.ku.lan", SplashActivity.class.getName());

        MainActivity main = launch(link);

        // MainActivity, not the splash, starts the details page, passing id and index as string
        // extras taken from the decrypted query.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(VideoDesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(VIDEO_ID, opened.getStringExtra("id"));
        assertEquals("2", opened.getStringExtra("index"));
    }

    @Test
    public void updateCheckShowsTheWindowForANewerVersion() throws Exception {
        MainActivity main = launch(launcherIntent());

        // The window is built only once the version reply arrives, so the test waits until it
        // exists and is showing.
        settle(() -> main.updateWindow != null && main.updateWindow.isShowing());
        assertEquals("v" + NEWEST_NAME, main.updateWindow.mTvAppVersion.getText().toString());
        assertTrue(main.updateWindow.mContent.getText().toString().contains("修复播放卡顿"));
    }

    @Test
    public void updateCheckShowsNoWindowForTheSameVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the installed package record in place before launch, so the app reads code 21 and
        // name 2.3.0, the same as the server's newest version.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = NEWEST_CODE;
        installed.versionName = NEWEST_NAME;

        MainActivity main = launch(launcherIntent());

        // An absence has no condition to wait for, so this loop always runs all 20 rounds: about 1
        // s real and 10 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // the check had the stand-in's version to compare
        assertEquals(NEWEST_CODE, AppContext.getInstance().getVersionInfo().getVersionCode());
        assertNull(main.updateWindow);
        assertNull(main.updatePopup);
    }

    @Test
    public void backClosesThePopupThenShowsTheExitDialog() throws Exception {
        MainActivity main = launch(launcherIntent());
        // the guess-you-like window pops up over the first screen
        settle(main::isGuessYouLikeShowing);

        // The first back only dismisses the popup; no dialog is created.
        main.onBackPressed();
        assertFalse(main.isGuessYouLikeShowing());
        assertNull(ShadowDialog.getLatestDialog());

        // With no popup left, the second back opens the exit dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // wifi_text is the dialog's confirm view; tapping it closes the dialog and finishes the
        // activity.
        View exit = dialog.findViewById(R.id.wifi_text);
        exit.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
