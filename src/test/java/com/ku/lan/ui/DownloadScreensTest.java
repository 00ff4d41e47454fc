/*
 * Runs the download screens under Robolectric with StandInServer as the proxy, feeding
 * DownloadManager2 records either through the screens or directly, then waiting for the database
 * (DownLoadHelp.HELP) and the lists to show them. Download threads run outside the main looper, so
 * await alternates a real sleep with idling the looper until a condition holds. State outlives a
 * test: the manager singleton, the database, ButterKnife's static debounce switch and the proxy
 * properties. For that reason setUp resets the switch, the cache directory, the concurrency and
 * the network on each test, and tearDown pauses every task.
 */
package com.ku.lan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.js.movie.ServerUrls;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.R;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.DownloadManager2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The download screens against the server stand-in: episodes picked on the cache page (opened by
 * the detail page's download lookup), the offline overview, start-all/pause-all on the downloading
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {

    /**
     * One server for all tests, started in BeforeClass and stopped in AfterClass.
     */
    private static StandInServer srv;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        srv = StandInServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        srv.stop();
        // The proxy properties are cleared after the stop, so later code does not send requests to
        // a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Before
    public void setUp() throws Exception {
        // Turns ButterKnife's static debounce switch back on by reflection; if a click earlier in
        // the run left it off, performClick would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the app was started from its launcher: SplashActivity clears the restart flag
        AppContext.getInstance().enabled = false;
        // A fresh temporary directory each test keeps one test's files out of another's cache.
        AppConfig.cachePath = Files.createTempDirectory("video_cache") + File.separator;
        // One download at a time; the start-all test relies on this to see the second row waiting.
        DownloadManager2.getInstance().setMaxConcurrent(1);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network to any connectivity check the download code makes.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // Pauses every task so no download keeps writing to the database or cache after the test.
        DownloadManager2.getInstance().pauseAll();
    }

    @Test
    public void episodesChosenOnTheCachePageDownloadFromTheStandIn() {
        ActivityController<VideoDesActivity> des = Robolectric.buildActivity(VideoDesActivity.class,
                new Intent(app, VideoDesActivity.class).putExtra("id", "102")).setup();
        // Lets the detail page's answers for video 102 reach its views before the download icon is
        // clicked.
        idle();
        des.get().findViewById(R.id.iv_download).performClick();
        // The cache page is started after an asynchronous lookup, so the test waits for a recorded
        // Intent rather than reading it at once.
        await(() -> shadowOf(des.get()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(des.get()).getNextStartedActivity();
        assertEquals(VideoCacheActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records the Intent, so the cache page is built by hand from it.
        VideoCacheActivity cache = Robolectric.buildActivity(VideoCacheActivity.class, opened).setup().get();
        idle();
        RecyclerView grid = cache.findViewById(R.id.video_cache_recycle);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Selects cells 0 and 2, which the checks below treat as episodes 1 and 3.
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        TextView downBtn = cache.findViewById(R.id.video_cache_down_btn);
        downBtn.performClick();
        // Once the downloads start, the button's label changes to "查看缓存".
        assertEquals("查看缓存", downBtn.getText().toString());

        // Waits up to 200 rounds of 50 ms, about 10 s, for both records to reach state 3, the
        // finished state used throughout these tests.
        await(() -> done("1") && done("3"));
        DownloadVideoInfo third = DownLoadHelp.HELP.isExistInfo("102", "3");
        assertEquals("http://media." + ServerUrls.host + "/hls/102/3/index.m3u8", third.getFileUrl());
        // A finished record has its current count equal to its total count.
        assertEquals(third.getCount(), third.getCurrent());
        // Episode 2 was not selected, so no record exists for it.
        assertNull(DownLoadHelp.HELP.isExistInfo("102", "2"));
        // the finished cells show the complete icon, the others none
        await(() -> icon(grid.getChildAt(0)) == R.drawable.icon_complete && icon(grid.getChildAt(2)) == R.drawable.icon_complete);
        // The unfinished cell hides its icon with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.video_cache_down_icon).getVisibility());
    }

    @Test
    public void overviewShowsARowPerVideoAndTheSummaryRowWhileOneIsUnfinished() {
        // opened with nothing cached, its edit menu is off until downloads are there
        ActivityController<OfflineCacheActivity> overview = Robolectric.buildActivity(OfflineCacheActivity.class).setup();
        idle();
        // The edit menu stays disabled while nothing is cached.
        assertFalse(overview.get().mMenu.isEnabled());
        // Three finished records for two videos, and one record in state 1 for video 104.
        add("102", "1", "江城往事", media("102", "1"), 3);
        add("102", "2", "江城往事", media("102", "2"), 3);
        add("101", "1", "星河守望者", media("101", "1"), 3);
        DownloadVideoInfo unfinished = add("104", "1", "纸鹤森林", media("104", "1"), 1);

        // Pausing and resuming makes the overview reload and pick up the records added while it
        // was shown.
        overview.pause().resume();
        idle();
        assertTrue(overview.get().mMenu.isEnabled());
        List<String> rows = rows(overview.get());
        // The summary row for the unfinished download comes first, then one row per video; 江城往事
        // counts its two episodes as two files.
        assertEquals(3, rows.size());
        assertEquals("正在缓存/已暂停", rows.get(0));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("江城往事/2个文件", "星河守望者/1个文件")));

        DownloadManager2.getInstance().resumeTask(unfinished);
        // unique looks the record up by its URL; the wait ends when the database row reaches state
        // 3.
        await(() -> DownLoadHelp.HELP.unique(unfinished.getFileUrl()).getDownloadState() == 3);
        overview.pause().resume();
        idle();
        rows = rows(overview.get());
        assertEquals(3, rows.size());
        // With nothing unfinished the summary row is gone and 纸鹤森林 takes its place as a finished
        // video, so there are still three rows.
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("江城往事/2个文件", "星河守望者/1个文件", "纸鹤森林/1个文件")));
    }

    @Test
    public void startAllAndPauseAllChangeTheRowsStates() throws Exception {
        // segments answer slowly, so the started downloads are still running when the list shows them
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            StringBuilder body = new StringBuilder("#EXTM3U\n");
            // Playlist requests get four 2-second segments named seg0 to seg3. Segment requests
            // wait 3 s and then get only the "#EXTM3U" line.
            if (exchange.getRequestURI().getPath().endsWith(".m3u8")) {
                for (int i = 0; i < 4; i++) {
                    body.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
                }
            } else {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            // Headers are sent inside the try, so a client that hung up during the wait fails only
            // its own exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.sendResponseHeaders(200, bytes.length);
                out.write(bytes);
            } catch (IOException ignored) {
                // the paused download hung up
            }
        });
        slow.start();
        try {
            String base = "http://127.0.0.1:" + slow.getAddress().getPort();
            // Both episodes start paused (state 1) and point at the slow server.
            add("102", "1", "江城往事", base + "/1/index.m3u8", 1);
            add("102", "2", "江城往事", base + "/2/index.m3u8", 1);

            DownloadingVideoActivity list = Robolectric.buildActivity(DownloadingVideoActivity.class).setup().get();
            idle();
            TextView allDown = list.findViewById(R.id.tv_all_down);
            assertEquals("全部开始", allDown.getText().toString());
            assertEquals(Arrays.asList("江城往事 第1集/已暂停", "江城往事 第2集/已暂停"), states(list));

            allDown.performClick();
            // Waits for the button label to flip once the downloads are under way.
            await(() -> "全部暂停".equals(allDown.getText().toString()));
            // one at a time: the second waits for the first
            assertEquals(Arrays.asList("江城往事 第1集/正在缓存", "江城往事 第2集/等待缓存..."), states(list));

            // A short pause so the first task is running when pause-all is clicked.
            Thread.sleep(200);
            allDown.performClick();
            await(() -> "全部开始".equals(allDown.getText().toString()));
            assertEquals(Arrays.asList("江城往事 第1集/已暂停", "江城往事 第2集/已暂停"), states(list));
            // After pause-all, no task is counted as running.
            assertEquals(0, DownloadManager2.getInstance().getRunningCount());
        } finally {
            // stop(0) closes the server at once instead of waiting for handlers still sleeping.
            slow.stop(0);
        }
    }

    private static String media(String id, String index) {
        // Builds the same form of URL the cache page stored in the first test.
        return "http://media." + ServerUrls.host + "/hls/" + id + "/" + index + "/index.m3u8";
    }

    /**
     * True once video 102's episode has a record in state 3; no record yet counts as not done.
     */
    private static boolean done(String episode) {
        DownloadVideoInfo info = DownLoadHelp.HELP.isExistInfo("102", episode);
        return info != null && info.getDownloadState() == 3;
    }

    /** A record as VideoCacheActivity hands it to the manager, in the given state. */
    private static DownloadVideoInfo add(String videoId, String episode, String title, String url, int state) {
        DownloadVideoInfo info = new DownloadVideoInfo();
        info.setVideoId(videoId);
        info.setEpisode(episode);
        info.setTitle(title);
        info.setFileUrl(url);
        info.setType("电视剧");
        // Adding the episode number gives records made in the same millisecond distinct dates.
        info.setDownloadDate(System.currentTimeMillis() + Integer.parseInt(episode));
        info.setDownloadState(state);
        info.setCurrentChannelIdx(-1);
        info.setHls(true);
        DownloadManager2.getInstance().addDownloadTask(info);
        return info;
    }

    /** The overview's rows as "title/second line". */
    private static List<String> rows(OfflineCacheActivity activity) {
        // Reads the RecyclerView's attached children, which are the rows now laid out, in display
        // order.
        RecyclerView list = activity.findViewById(R.id.activity_downloaded_video_video_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.item_downloaded_video_title) + "/" + text(row, R.id.item_downloaded_video_path));
        }
        return rows;
    }

    /** The downloading list's rows as "title/state". */
    private static List<String> states(DownloadingVideoActivity activity) {
        RecyclerView list = activity.findViewById(R.id.activity_downloading_video_video_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.video_load_title) + "/" + text(row, R.id.video_load_state));
        }
        return rows;
    }

    private static int icon(View cell) {
        ImageView icon = cell.findViewById(R.id.video_cache_down_icon);
        // Gives the resource id the icon's drawable was made from, or 0 when the icon is not
        // visible, so a hidden icon never matches R.drawable.icon_complete.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the looper after each sleep so
     * results posted from background threads are delivered. The final assert fails the test if the
     * condition never held.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than an early return.
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
