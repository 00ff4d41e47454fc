/*
 * Robolectric tests that call each API interface built by ServiceFactory and compare the answers
 * with the JSON in stubs/server/data.json. A local server, started once for the whole class,
 * answers the requests, which reach it through the JVM http proxy properties. The shared data
 * object supplies the expected titles, ids and counts. Tests read that data by position, so the
 * order of entries in the file matters. The host test restores the global host in finally so that
 * the other tests keep working.
 */
package com.js.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ku.lan.AppContext;
import com.ku.lan.bean.CardBean;
import com.ku.lan.bean.CollectInfo;
import com.ku.lan.bean.ImgSetResult;
import com.ku.lan.bean.ItemInfo;
import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.SoybeanHomeResult;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.bean.VideoDesResult;
import com.ku.lan.bean.VideoInfo;
import com.ku.lan.bean.live.LiveResult;
import com.ku.lan.bean.search.SVideo;
import com.ku.lan.bean.subject.SjDetail;
import com.ku.lan.bean.subject.SjList;
import com.qy.encrypt.CipherHelper;
import com.qy.encrypt.RandomGetter;
import com.qy.encrypt.RandomSeedGenerator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

import com.js.movie.manager.ServerManager;

import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

/**
 * Every API family through ServiceFactory against the in-process stand-in server (reached through
 * the JVM proxy setting), checked against stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Shared by all tests; started before the first test and stopped after the last.
     */
    private static StandInServer server;
    private static JsonObject data;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.startAsProxy();
        // A relative path, so the tests must run with the module directory as the working
        // directory.
        try (FileReader reader = new FileReader("stubs/server/data.json")) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the proxy properties stops later tests in the same JVM from routing to a server
        // that is no longer running.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Returns the entry at this position of the data's videos array; a position past the end
     * throws.
     */
    private static JsonObject video(int index) {
        return data.getAsJsonArray("videos").get(index).getAsJsonObject();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void movieDetailEpisodesAndPlayUrlsComeFromTheData() throws IOException {
        JsonObject tv = video(1);
        String id = tv.get("id").getAsString();
        MovieApi api = ServiceFactory.create(MovieApi.class);

        VideoDesResult des = api.getVideoDes(id, "1").blockingFirst();
        assertEquals(tv.get("title").getAsString(), des.getCurrentVideo().getTitle());
        // The episode count in the data must match both the detail call and the separate
        // episode-list call.
        assertEquals(tv.get("episodes").getAsInt(), des.getEpisodeInfos().size());
        assertEquals(tv.get("episodes").getAsInt(), api.getEpisodes(id).blockingFirst().getMoves().size());

        // the RxJava 1 form gives the same play result as the RxJava 2 one
        MovieResult play = api.getMovie(id, "2").toBlocking().first();
        assertEquals(0, play.getStatus());
        // The HD URL from getMovie's filtered list must equal the one from parseVideo. Fetching it
        // must return an M3U playlist that names its first segment.
        String url = play.getMsg().filterMove().get("HD").getUrl();
        assertEquals(url, api.parseVideo(id, "2").blockingFirst().getMsg().getHD().getUrl());
        String playlist = get(url);
        assertTrue(playlist, playlist.startsWith("#EXTM3U") && playlist.contains("seg0.ts"));
    }

    @Test
    public void adsNeverFillAndConfigLandsInAppContext() throws InterruptedException {
        assertNull(ServiceFactory.create(AdsApi.class).getAd("5", 0).blockingFirst().getData());

        ServiceFactory.create(AdsEventSource.class).register(context());
        // Polls for up to 100 × 50 ms, or 5 s, because register fills AppContext without blocking;
        // the loop ends early once version info appears.
        for (int i = 0; i < 100 && AppContext.getInstance().getVersionInfo() == null; i++) {
            Thread.sleep(50);
        }
        JsonArray versions = data.getAsJsonArray("versions");
        // The expected version is the last entry in the data's versions array.
        JsonObject latest = versions.get(versions.size() - 1).getAsJsonObject();
        assertEquals(latest.get("versionName").getAsString(), AppContext.getInstance().getVersionInfo().getVersionName());
        assertEquals(3, AppContext.getInstance().getControlInfo().getExit().getFrom());
    }

    @Test
    public void homeCardsSearchSortAndSubjectsFilterTheData() {
        // Checks the first box of the first channel, by title and by video count.
        CardBean page = ServiceFactory.create(AdsEventSource.class).getCards(context(), 0, 0).blockingFirst();
        JsonObject firstBox = data.getAsJsonArray("channels").get(0).getAsJsonObject().getAsJsonArray("boxes").get(0).getAsJsonObject();
        assertEquals(firstBox.get("title").getAsString(), page.getBoxes().get(0).getTitle());
        assertEquals(firstBox.getAsJsonArray("videos").size(), page.getBoxes().get(0).getVideos().size());

        // The search term must match exactly one entry, video 1 in the data.
        List<SVideo> hits = ServiceFactory.create(SearchService.class).search(context(), "江城").blockingFirst();
        assertEquals(1, hits.size());
        assertEquals(video(1).get("id").getAsInt(), hits.get(0).getId());

        // movie chart, second filter (科幻): only the science-fiction film
        List<VideoInfo> chart = ServiceFactory.create(SortService.class).getVideoList(1, 0, 1).blockingFirst();
        assertEquals(1, chart.size());
        assertEquals(video(0).get("title").getAsString(), chart.get(0).getTitle());

        SubjectApi subjects = ServiceFactory.create(SubjectApi.class);
        // These arguments must give one subject, and that subject's detail must list three videos.
        SjList list = subjects.getSubjectVideos(context(), 0, 11, 8).blockingFirst();
        assertEquals(1, list.getList().size());
        SjDetail detail = subjects.getSubjectDetail(context(), list.getList().get(0).getId()).blockingFirst();
        assertEquals(3, detail.getList().size());

        SjList depot = ServiceFactory.create(MovieApi.class).fetchDepot(context(), "", "", "", 2, 1).blockingFirst();
        assertEquals(2, depot.getList().size());
    }

    @Test
    public void liveNewsAndImageSets() {
        LiveResult live = ServiceFactory.create(LiveApi.class).getLiveList(context()).blockingFirst();
        assertEquals(data.getAsJsonArray("live").size(), live.getData().size());

        // These arguments must return eight items. The set fetched for the second item must have
        // three image URLs and list the first item as its first relation.
        List<ItemInfo> items = ServiceFactory.create(ImgSetApi.class).getList(28, "", "u", 8, 3, 0, 0).blockingFirst();
        assertEquals(8, items.size());
        ImgSetResult set = ServiceFactory.create(ImgSetApi.class).fetchImgSet(28, items.get(1).getId()).blockingFirst();
        assertEquals(3, set.getData().getImgSetUrls().size());
        assertEquals(items.get(0).getId(), set.getRelation().get(0).getId());
    }

    @Test
    public void collectionsAndFollowsAreKeptAndReadBack() {
        CollectInfo info = new CollectInfo();
        info.setVideo_id(video(3).get("id").getAsString());
        info.setTitle(video(3).get("title").getAsString());
        info.setIndex("2");
        // Only the side effect matters, so the returned value is closed at once.
        ServiceFactory.create(CollectApi.class).addCollect(info).blockingFirst().close();
        // getMenuVideos("1") must show the new collection first, and must be empty after the
        // removal below.
        List<SubVBean> menu = ServiceFactory.create(ApiService.class).getMenuVideos("1").blockingFirst();
        assertEquals(info.getTitle(), menu.get(0).getV_title());
        ServiceFactory.create(CollectApi.class).removeCollect("1", Collections.singletonList(video(3).get("id").getAsInt())).blockingFirst().close();
        assertTrue(ServiceFactory.create(ApiService.class).getMenuVideos("1").blockingFirst().isEmpty());

        MovieApi2 shorts = ServiceFactory.create(MovieApi2.class);
        // Following author 501 must report is_followed 1. After that, both of that author's videos
        // are flagged as followed and inspectAttention reports true.
        assertEquals(1, shorts.followAuthor(501, "小鱼日常", 1).blockingFirst().getData().getIs_followed());
        SoybeanHomeResult byAuthor = shorts.getAuthorVideos(501, 1).blockingFirst();
        assertEquals(2, byAuthor.getVideoInfos().size());
        assertTrue(byAuthor.getVideoInfos().get(0).isFollow());
        assertTrue(shorts.inspectAttention().blockingFirst().isAttention_status());
    }

    @Test
    public void hostChangeRebuildsServices() {
        MovieApi before = ServiceFactory.create(MovieApi.class);
        // Saved so that finally can restore the global host; without this, later tests would use
        // the changed host.
        String host = ServerUrls.host;
        try {
            ServerUrls.setHost("mirror.example:82");
            MovieApi after = ServiceFactory.create(MovieApi.class);
            // A new instance after setHost shows that services are rebuilt for the new host rather
            // than reused.
            assertNotSame(before, after);
            MovieResult play = after.getPlayInfo(video(0).get("id").getAsString(), "1").blockingFirst();
            // Media URLs must be built from the changed host.
            assertTrue(play.getMsg().getHD().getUrl().startsWith("http://media.mirror.example:82/"));
        } finally {
            ServerUrls.setHost(host);
        }
    }

    @Test
    public void browserParamsRoundTripThroughTheCipherAndTheServer() throws IOException {
        // The seeds come from SecureRandom, so the ciphertext differs on every run, yet decryption
        // must still return exactly the plain text.
        char[] key = new String(new RandomGetter().get64Bytes1()).toCharArray();
        char[] seeds = new RandomSeedGenerator(key).generate(new SecureRandom(), 32);
        String plain = "vodid=" + video(5).get("id").getAsString() + "&timestamp=1000&sign=abc";
        String encrypted = new CipherHelper(key).encrypt(plain, seeds);
        assertEquals(plain, new CipherHelper(key).decrypt(encrypted));

        // The page served for this par value must contain video 5's title.
        String page = get("http://pages." + ServerUrls.host + "/online/play.html?par=" + encrypted);
        assertTrue(page, page.contains(video(5).get("title").getAsString()));
    }

    /** Plain GET through the app's OkHttp client (the same proxy route as the services). */
    private static String get(String url) throws IOException {
        // try-with-resources closes the response even if reading the body fails.
        try (Response response = ServerManager.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
