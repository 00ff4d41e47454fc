/*
 * Exercises MainActivity's Home tab under Robolectric, with StandInServer as the proxy for the
 * app's requests. The static helpers follow what a user does: launch the main screen, wait for the
 * HomeDataFragment, wait for the first channel's boxes, find an item by its visible text and click
 * it. openFromHome and tapInChannelMenu chain them for use outside this class. Waiting goes
 * through settle, which mixes real sleeps with main looper idles so network answers get delivered.
 * Two tests stop the shared server and start a new one in finally, so the tests that follow still
 * have one.
 */
package com.ku.lan.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.MovieApi;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.ui.fragment.BaiduWebFragment;
import com.ku.lan.ui.fragment.ChannerMenuFragment;
import com.ku.lan.ui.fragment.nav.HomeDataFragment;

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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The Home tab (MainActivity, tab 0) against the server stand-in: channel tabs, the first
 * channel's boxes and their buttons, the "more" row, the web channel, the tool row, the card cache, a
 * video tap, continue watching and the channel menu.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** stubs/server/data.json: the channels in tab order, and the first channel's "猜你在追" box. */
    private static final List<String> CHANNELS = Arrays.asList("推荐", "电影", "电视剧", "独播");
    /**
     * The first entry is the box's title and the rest its videos; firstChannelPage waits until all
     * four are visible.
     */
    private static final List<String> FIRST_CHANNEL_BOX = Arrays.asList("猜你在追", "山海旅人", "周末大厨房", "深海回声");

    /**
     * Replaced by a new instance in the finally blocks of the tests that stop it, and stopped once
     * after the class.
     */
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
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus a main looper idle, about 5 s, then fails through
     * assertTrue if done is still false.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app's main screen as the splash does; tab 0 is the Home tab. */
    static MainActivity startMain() {
        // setup() runs create, start and resume, so the Home fragment can attach before the first
        // settle.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static HomeDataFragment home(MainActivity main) throws InterruptedException {
        // Waits until tab 0 holds a HomeDataFragment whose view has been created; both appear only
        // after the looper runs.
        settle(() -> main.getFragmentAt(0) instanceof HomeDataFragment && main.getFragmentAt(0).getView() != null);
        return (HomeDataFragment) main.getFragmentAt(0);
    }

    static TabLayout tabs(HomeDataFragment home) {
        return (TabLayout) home.getView().findViewById(R.id.fg_home_tab_layout);
    }

    private static List<String> tabTitles(HomeDataFragment home) {
        List<String> titles = new ArrayList<>();
        TabLayout tabs = tabs(home);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" instead of throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The first channel's page, once its boxes are shown. */
    private static View firstChannelPage(HomeDataFragment home) throws InterruptedException {
        settle(() -> {
            // fragmentCache holds the pager's fragments by position; position 0 stays null until
            // the pager creates it.
            Fragment page = home.pagerAdapter.fragmentCache.get(0);
            return page != null && page.getView() != null && texts(page.getView()).containsAll(FIRST_CHANNEL_BOX);
        });
        return home.pagerAdapter.fragmentCache.get(0).getView();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that are INVISIBLE or GONE are skipped along with all their children, so the list
        // holds only what a user could see.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The width a view asks for when nothing limits it. */
    private static int wantedWidth(View view) {
        // The UNSPECIFIED mode constant on its own is a valid measure spec with size 0, so the
        // view reports its wanted size with no limit.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    /** The list item (a RecyclerView's child) that shows this text. */
    static View itemShowing(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        // Climbs from the matching TextView until its parent is a RecyclerView, so the returned
        // view is the whole row that takes the click; the text must sit inside a RecyclerView.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    static View find(View view, String text) {
        // Depth-first in child order, returning the first TextView whose whole text equals text;
        // unlike collect, it also looks inside hidden views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsTheChannelsAsTabsAndTheFirstChannelsBoxes() throws Exception {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        // Waits until the tabs reflect the server's channel list.
        settle(() -> tabs(home).getTabCount() == CHANNELS.size());

        assertEquals(CHANNELS, tabTitles(home));
        // The first tab is selected on start.
        assertEquals(0, tabs(home).getSelectedTabPosition());
        List<String> shown = texts(firstChannelPage(home));
        assertTrue(shown.toString(), shown.containsAll(FIRST_CHANNEL_BOX));
    }

    @Test
    public void afterPlayingTheHomeTabOffersToGoOnWatching() throws Exception {
        // data.json: 102 江城往事, episode 2, played long enough for the player to record it
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Fetches the play info synchronously through the app's own API.
        MovieResult played = ServiceFactory.create(MovieApi.class).getPlayInfo("102", "2").blockingFirst();
        AppContext.getInstance().enabled = false;   // the splash has run
        Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video", played)).setup();
        // Twelve seconds of looper time; the check below expects a saved position of at least 10
        // 000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(12));

        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        // The Home tab's history bar names the last played title.
        assertEquals("继续观看  江城往事", ((TextView) home.getView().findViewById(R.id.video_refresh_toast)).getText().toString());
        // Drops Intents recorded earlier, so the next one read comes from the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.getView().findViewById(R.id.history_toast_layout).performClick();
        settle(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent resumed = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), resumed.getComponent().getClassName());
        MovieResult.MsgInfo msg = ((MovieResult) resumed.getSerializableExtra("video")).getMsg();
        assertEquals("2", msg.getIndex());
        // The resume Intent carries episode 2 and a saved position of at least 10 s.
        assertTrue(msg.getLastDuration() >= 10_000);
    }

    @Test
    public void aSecondStartShowsTheCachedChannelsWithTheServerStopped() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        HomeDataFragment home = home(first.get());
        // Also waits for the channels to be stored through CardHelp, which is what the second
        // start reads.
        settle(() -> tabs(home).getTabCount() == CHANNELS.size() && CardHelp.HELP.count() == CHANNELS.size());
        // left stopped, not destroyed: Robolectric keeps a destroyed screen's popups in the window
        first.pause().stop();

        // With the server down, the second start can only show cached channels.
        srv.stop();
        try {
            MainActivity second = startMain();
            HomeDataFragment again = home(second);
            // the cached cards are on the tabs before any answer; the failed request keeps them
            assertEquals(CHANNELS, tabTitles(again));
            // Half a second of polling lets the failed request come back and run its handlers; the
            // tabs must be unchanged after that.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals(CHANNELS, tabTitles(again));
            // The tab bar stays visible.
            assertEquals(View.VISIBLE, again.getView().findViewById(R.id.fg_scroll_tab_layout).getVisibility());
            // the loading view was never put in place of its stub
            assertTrue(again.getView().findViewById(R.id.fg_home_loading_view) instanceof ViewStub);
        } finally {
            // A new server starts whatever happens, so later tests in the class find one.
            srv = StandInServer.startAsProxy();
        }
    }

    @Test
    public void aTapOnAVideoOpensItsDetailScreen() throws Exception {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        View page = firstChannelPage(home);

        // Clicks the whole row holding the title, as a tap anywhere on the item would.
        itemShowing(page, "山海旅人").performClick();
        shadowOf(getMainLooper()).idle();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDesActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen gets the video's id, "106" for 山海旅人.
        assertEquals("106", opened.getStringExtra("id"));
    }

    @Test
    public void aChannelsDepotEntryOpensTheDepotWithItsFilter() throws Exception {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        settle(() -> tabs(home).getTabCount() == CHANNELS.size());
        View movieLayout = home.getView().findViewById(R.id.fg_tab_filter_movie_layout);
        View cacheLayout = home.getView().findViewById(R.id.fg_tab_filter_cache_layout);

        // "电影" carries depot keys in data.json: its first key takes the place of history/downloads
        tabs(home).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        // Selecting tab 1 swaps the history/download layout for the movie filter layout.
        assertEquals(View.VISIBLE, movieLayout.getVisibility());
        assertEquals(View.GONE, cacheLayout.getVisibility());
        TextView firstKey = (TextView) home.getView().findViewById(R.id.movie_text1);
        assertEquals("科幻", firstKey.getText().toString());
        // the entry is measured with room for its filter button
        TextView filter = (TextView) home.getView().findViewById(R.id.fg_tab_filter2);
        // Waits for layout: the filter button must be at least as wide as it asks to be and must
        // end within the movie layout's width.
        settle(() -> filter.getWidth() >= wantedWidth(filter) && filter.getRight() <= movieLayout.getWidth());
        firstKey.performClick();
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDepotActivity.class.getName(), opened.getComponent().getClassName());
        // The depot gets the channel's position as cid and the first key's value as genres_key.
        assertEquals(1, opened.getIntExtra("cid", 0));
        assertEquals("1", opened.getStringExtra("genres_key"));

        // "推荐" has none: the history/download buttons come back
        tabs(home).getTabAt(0).select();
        shadowOf(getMainLooper()).idle();
        // Back on tab 0 the filter layout is gone and the history/download buttons are shown.
        assertEquals(View.GONE, movieLayout.getVisibility());
        assertEquals(View.VISIBLE, cacheLayout.getVisibility());
    }

    /**
     * As a user opens a screen from the Home tab: taps the entry with this title in the first
     * channel's tool row, or else in the channel menu, and returns what that starts.
     */
    static Intent openFromHome(String entry) throws InterruptedException {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        settle(() -> tabs(home).getTabCount() == CHANNELS.size());
        View page = firstChannelPage(home);
        // find comes first because itemShowing asserts the text exists; when the tool row lacks
        // the entry, the channel menu is used instead.
        if (find(page, entry) != null) {
            itemShowing(page, entry).performClick();
            shadowOf(getMainLooper()).idle();
        } else {
            tapInChannelMenu(main, home, entry);
        }
        // Reads the Intent recorded on main; null means the tap started nothing, and the assert
        // fails with the entry's name.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertNotNull(entry, opened);
        return opened;
    }

    @Test
    public void theBoxButtonsPageTheBoxAndSwitchTheTab() throws Exception {
        HomeDataFragment home = home(startMain());
        View box = itemShowing(firstChannelPage(home), "猜你在追");
        box.findViewById(R.id.fg_item_refresh_lyt).performClick();   // 换一批
        shadowOf(getMainLooper()).idle();
        // After paging, the box shows another batch that holds these three titles.
        assertTrue(texts(box).toString(), texts(box).containsAll(Arrays.asList("星河守望者", "纸鹤森林", "风铃小镇")));

        box.findViewById(R.id.fg_item_enter_lyt).performClick();     // 看电视剧
        // The enter button moves the Home tab to position 2.
        settle(() -> tabs(home).getSelectedTabPosition() == 2);
    }

    @Test
    public void theMoreRowOpensTheTopicsAndTheWebChannelShowsItsVideosPage() throws Exception {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        RecyclerView rows = firstChannelPage(home).findViewById(R.id.fg_home_rec_recycle_view);
        // Scrolls to the last item so the RecyclerView lays out the "more" row, which is not a
        // child until it is on screen.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle(() -> find(rows, "全部专题") != null);
        itemShowing(rows, "全部专题").findViewById(R.id.fg_item_enter_lyt).performClick();
        // The topics button starts SubjectActivity.
        assertEquals(SubjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 独播: a web page with the channel's video in its encrypted ?par=
        tabs(home).getTabAt(3).select();
        // The web channel's fragment exists only after its tab is selected, so the test waits for
        // it and its view.
        settle(() -> home.pagerAdapter.fragmentCache.get(3) != null && home.pagerAdapter.fragmentCache.get(3).getView() != null);
        WebView web = home.pagerAdapter.fragmentCache.get(3).getView().findViewById(R.id.qy_web);
        // The WebView's shadow only records the URL, so the page is fetched over HTTP to check its
        // content.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://pages.mediagate.example:82/vod/index.html?par="));
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = page.getInputStream()) {
            // The page body must hold the channel's video title as a heading.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>江城往事</h1>"));
        }
    }

    @Test
    public void theToolRowOpensTheVipPageAndTheHaowanTab() throws Exception {
        // Builds VipActivity from the Intent the "VIP" entry started.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, openFromHome("VIP")).setup().get();
        // the channel list as its tabs
        settle(() -> ((ViewPager) vip.findViewById(R.id.pager_view)).getAdapter().getCount() == 5);
        // with the server gone the page says its channels failed to load
        srv.stop();
        try {
            // A second VipActivity from the same Intent, created while the server is down.
            Robolectric.buildActivity(VipActivity.class, vip.getIntent()).setup();
            // vip only supplies the error string; the toast checked comes from the newer screen.
            settle(() -> vip.getString(R.string.data_error_pop).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            srv = StandInServer.startAsProxy();
        }

        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        itemShowing(firstChannelPage(home), "好玩").performClick();
        // "好玩" switches MainActivity's pager to item 2 instead of starting a screen.
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertTrue(main.getFragmentAt(2) instanceof BaiduWebFragment);
    }

    /** Opens the channel menu over the Home tab and taps its entry with this title. */
    static void tapInChannelMenu(MainActivity main, HomeDataFragment home, String title) throws InterruptedException {
        // iv_all_channel opens the channel menu, which is looked up by the tag MENU.
        home.getView().findViewById(R.id.iv_all_channel).performClick();
        shadowOf(getMainLooper()).idle();
        // Waits until the menu fragment exists, has its view and shows the title.
        settle(() -> {
            Fragment menu = main.getSupportFragmentManager().findFragmentByTag(MENU);
            return menu != null && menu.getView() != null && find(menu.getView(), title) != null;
        });
        itemShowing(main.getSupportFragmentManager().findFragmentByTag(MENU).getView(), title).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The menu fragment's class name, used as its tag in the support FragmentManager.
     */
    private static final String MENU = ChannerMenuFragment.class.getName();

    @Test
    public void theChannelMenuSwitchesTheHomeTab() throws Exception {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        settle(() -> tabs(home).getTabCount() == CHANNELS.size());

        tapInChannelMenu(main, home, "电视剧");

        // Choosing a channel closes the menu.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MENU));
        // The pager and the tab layout both move to position 2.
        assertEquals(2, ((ViewPager) home.getView().findViewById(R.id.fg_home_view_pager)).getCurrentItem());
        assertEquals(2, tabs(home).getSelectedTabPosition());
    }

    @Test
    public void aColumnInTheChannelMenuOpensItsColumnPage() throws Exception {
        MainActivity main = startMain();
        HomeDataFragment home = home(main);
        settle(() -> tabs(home).getTabCount() == CHANNELS.size());

        tapInChannelMenu(main, home, "热门专题");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ManMovieActivity.class.getName(), opened.getComponent().getClassName());
        // The column page gets the column's key in its "col" extra.
        assertEquals("hot", opened.getStringExtra("col"));

        // data.json's "hot" column page
        ManMovieActivity column = Robolectric.buildActivity(ManMovieActivity.class, opened).setup().get();
        View page = column.findViewById(R.id.man_movie_layout);
        // Waits until the column's title and its three videos are all visible.
        settle(() -> texts(page).containsAll(Arrays.asList("热门专题", "纸鹤森林", "星河守望者", "江城往事")));
        assertEquals("热门专题", ((TextView) column.findViewById(R.id.tv_web_title)).getText().toString());
    }
}
