/*
 * Drives three short-video flows against a StandInServer started as an HTTP proxy, and checks what
 * reached it by reading the server's own stat/list log. Each test registers this object on the
 * default EventBus so that posted hints land in hints. stopServer undoes the registration and
 * clears the JVM proxy properties, so later tests do not route through a stopped server. Uploads
 * and reports are sent off the main thread, so checks poll with short sleeps instead of asserting
 * at once.
 */
package com.ku.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.js.movie.MovieApi2;
import com.js.movie.ServerUrls;
import com.js.movie.ServiceFactory;
import com.js.movie.manager.ServerManager;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.bean.event.ShowSoyaAttentionHint;
import com.ku.lan.manager.SoybeanStatisticsManager;
import com.ku.lan.media.QYJZVideoPlayer;
import com.ku.lan.service.InspectAttentionService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/**
 * Short videos against the in-process stand-in server: exposures are queued and uploaded as one
 * array; the attention check posts its hint only while a followed author has videos not yet listed
 * in the attention column.
 */
@RunWith(RobolectricTestRunner.class)
public class SoybeanTest {

    private StandInServer server;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<ShowSoyaAttentionHint> hints = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = StandInServer.startAsProxy();
        // Without this, onHint is never called and the attention test sees no hints.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop();
        // Clearing these stops later requests in the same JVM from being sent to the stopped proxy
        // port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Subscribe
    public void onHint(ShowSoyaAttentionHint hint) {
        hints.add(hint);
    }

    @Test
    public void exposuresAreQueuedThenUploadedAsOneArray() throws Exception {
        SoybeanStatisticsManager manager = SoybeanStatisticsManager.getInstance();
        manager.addExposureInfo(video(601, "猫和快递盒的一百种玩法"));
        manager.addExposureInfo(video(602, "早起失败实录"));
        // Adding only queues: no type-1 entry has reached /stat/upload before uploadCachedInfo is
        // called.
        assertEquals(0, uploads().size());

        manager.uploadCachedInfo();
        // Polls up to 250 × 20 ms, about 5 s, for the asynchronous upload to arrive.
        for (int i = 0; i < 250 && uploads().isEmpty(); i++) {
            Thread.sleep(20);
        }
        List<JsonObject> uploads = uploads();
        assertEquals(1, uploads.size());
        // The queued items travel as a JSON array serialized into the data string, in the order
        // they were added, so index 1 is video 602.
        JsonArray sent = JsonParser.parseString(uploads.get(0).get("data").getAsString()).getAsJsonArray();
        assertEquals(2, sent.size());
        assertEquals("602", sent.get(1).getAsJsonObject().get("videoId").getAsString());

        // the queue was emptied: nothing left to send
        manager.uploadCachedInfo();
        // A fixed pause instead of polling, because here nothing should arrive.
        Thread.sleep(200);
        assertEquals(1, uploads().size());
    }

    @Test
    public void playIsReportedOnceWhenHalfWatched() throws Exception {
        QYJZVideoPlayer player = new QYJZVideoPlayer(Robolectric.buildActivity(Activity.class).setup().get());
        player.setVideoInfo(video(603, "三分钟番茄炒蛋"));
        // Progress 49 of 100 reports nothing, 50 reaches the half mark and reports, and 80 is past
        // it again, so exactly one report is expected.
        player.setProgressAndText(49, 49000, 100000);
        player.setProgressAndText(50, 50000, 100000);
        player.setProgressAndText(80, 80000, 100000);
        for (int i = 0; i < 250 && stats("/stat/play").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The extra 200 ms after the first report gives a duplicate time to arrive before
        // counting.
        Thread.sleep(200);
        List<JsonObject> plays = stats("/stat/play");
        assertEquals(1, plays.size());
        assertEquals("1", plays.get(0).get("total_time").getAsString());
    }

    @Test
    public void attentionHintOnlyForUnseenVideosOfFollowedAuthors() throws Exception {
        // Creating the service schedules its first check on the main looper; runNextCheck advances
        // the looper clock to fire it.
        Robolectric.buildService(InspectAttentionService.class).create();
        MovieApi2 api = ServiceFactory.create(MovieApi2.class);

        // With nobody followed, one full check cycle must post no hint.
        runNextCheck();
        assertTrue("nobody followed yet", hints.isEmpty());

        api.followAuthor(501, "小鱼日常", 1).blockingFirst();
        runNextCheck();
        // After the follow, the next check posts exactly one hint, with isShow true.
        assertEquals(1, hints.size());
        assertTrue(hints.get(0).isShow());

        // the attention column lists the author's videos, so they are no longer new
        assertEquals(2, api.getColumnVideos(0, 1).blockingFirst().getVideoInfos().size());
        runNextCheck();
        // The list stays at size 1, so the check after the column fetch posts no event of either
        // kind.
        assertEquals(1, hints.size());
    }

    /** Lets the pending check fire, then waits until its answer has scheduled the next one. */
    private static void runNextCheck() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofSeconds(30));
        // Keeps idling until the next scheduled main-looper task is at least 20 s ahead, taken as
        // the next check being queued; it gives up after 250 × 20 ms.
        for (int i = 0; i < 250 && main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis() < 20000; i++) {
            Thread.sleep(20);
            main.idle();
        }
    }

    /**
     * Every video built here belongs to author 501, the id the attention test follows.
     */
    private static SoybeanVideoInfo video(int id, String title) {
        SoybeanVideoInfo info = new SoybeanVideoInfo();
        info.setVideoId(id);
        info.setVideoTitle(title);
        info.setAuthorId(501);
        info.setAuthorName("小鱼日常");
        return info;
    }

    private static List<JsonObject> uploads() throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject entry : stats("/stat/upload")) {
            // Only entries with type "1" count; other entries logged on the same path are ignored.
            if ("1".equals(entry.get("type").getAsString())) {
                out.add(entry);
            }
        }
        return out;
    }

    private static List<JsonObject> stats(String path) throws IOException {
        // Reads the server's log of every stat call it received, using the app's own HTTP client
        // from ServerManager.
        Request request = new Request.Builder().url(ServerUrls.apiUrl + "stat/list").build();
        List<JsonObject> out = new ArrayList<>();
        try (Response response = ServerManager.getInstance().getClient().newCall(request).execute()) {
            for (JsonElement e : JsonParser.parseString(response.body().string()).getAsJsonArray()) {
                JsonObject entry = e.getAsJsonObject();
                // Keeps only the calls made to the given path.
                if (path.equals(entry.get("path").getAsString())) {
                    out.add(entry);
                }
            }
        }
        return out;
    }
}
