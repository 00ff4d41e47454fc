/*
 * Exercises the database helpers through their shared HELP singletons on a Robolectric
 * application, checking how each one merges repeated rows, orders results and deletes. Rows come
 * from the small builder methods at the end and are read back through the helpers or straight from
 * the AppContext DaoSession. The last test writes an old-version ku_lan.db by hand and then uses
 * the helpers, so their first call must migrate that file. It relies on each test starting with
 * empty app storage.
 */
package com.ku.lan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hls.code.HlsFileUtils;
import com.ku.lan.AppContext;
import com.ku.lan.bean.SubVBean;
import com.ku.lan.bean.depot.Card;
import com.ku.lan.bean.depot.DpCard;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.bean.H5GameInfo;
import com.ku.lan.db.bean.HVideoBean;
import com.ku.lan.db.bean.SearchKey;
import com.ku.lan.db.dao.CardDao;
import com.ku.lan.db.dao.DaoSession;
import com.ku.lan.db.help.AlreadyShareInfoHelp;
import com.ku.lan.db.help.CardHelp;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.db.help.H5GameHelp;
import com.ku.lan.db.help.HVideoHelp;
import com.ku.lan.db.help.SearchHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataHelpTest {

    @Test
    public void searchHistoryKeepsOneRowPerKeyAndClears() {
        SearchHelp.HELP.add("a");
        SearchHelp.HELP.add("b");
        // The repeated key leaves one row, and the check below ranks "a" after "b", so re-adding
        // makes a key the most recent.
        SearchHelp.HELP.add("a");
        // oldest first; SearchActivity reverses it to show the newest first
        List<SearchKey> keys = SearchHelp.HELP.loadAll();
        assertEquals(2, keys.size());
        assertEquals("b", keys.get(0).getKey());
        assertEquals("a", keys.get(1).getKey());

        SearchHelp.HELP.deleteAll();
        assertTrue(SearchHelp.HELP.loadAll().isEmpty());
    }

    @Test
    public void watchHistoryMergesByUrlAndKeepsTheLatestPerVideo() {
        long now = System.currentTimeMillis();
        // URLs take the form video&part: 7&1 and 7&2 are two parts of video 7, stamped 3 s and 2 s
        // ago.
        HVideoHelp.HELP.add(history("7&1", "7", 10, now - 3000));
        HVideoHelp.HELP.add(history("7&2", "7", 20, now - 2000));
        HVideoHelp.HELP.add(history("8&1", "8", 30, now - 1000));
        // A repeated URL with time 0: the stored row takes position 50 and a time of at least now,
        // so add stamps the current time instead of keeping the 0.
        HVideoHelp.HELP.add(history("7&1", "7", 50, 0));

        HVideoBean merged = HVideoHelp.HELP.loadOne("7&1");
        assertEquals(50, merged.getP_index());
        assertTrue(merged.getTime() >= now);
        List<HVideoBean> latest = HVideoHelp.HELP.loadAll();
        // loadAll keeps one row per video id, newest first: 7&1 (just re-added) then 8&1, with 7&2
        // not listed because 7&1 is newer.
        assertEquals(Arrays.asList("7&1", "8&1"), Arrays.asList(latest.get(0).getUrl(), latest.get(1).getUrl()));
        // loadOneId returns the latest row of video 7, here 7&1.
        assertEquals("7&1", HVideoHelp.HELP.loadOneId("7").getUrl());

        // Deleting 7&1 also leaves no 7&2, since loadOneID("7") is then empty and only video 8
        // remains.
        HVideoHelp.HELP.delete(Collections.singletonList(latest.get(0)));
        assertTrue(HVideoHelp.HELP.loadOneID("7").isEmpty());
        assertEquals(1, HVideoHelp.HELP.loadAll().size());

        // Labels by calendar day: now gives 今天, and exactly 24 h earlier gives 昨天.
        assertEquals("今天", HVideoHelp.HELP.getDateTime(now));
        assertEquals("昨天", HVideoHelp.HELP.getDateTime(now - 24L * 3600 * 1000));
    }

    @Test
    public void subscribedVideosAreMatchedByVideoId() {
        // Subscriptions are keyed by video id, so the second add for "5" replaces the first row's
        // title.
        HVideoHelp.HELP.addSjVidoe(subscription("5", "old title", 1));
        HVideoHelp.HELP.addSjVidoe(subscription("5", "new title", 2));
        HVideoHelp.HELP.addSjVidoe(subscription("6", "other", 3));

        assertTrue(HVideoHelp.HELP.isExist("5"));
        List<SubVBean> all = HVideoHelp.HELP.loadAllSjVidoe();
        assertEquals(2, all.size());
        // Newest time first: "6" (time 3) comes before "5" (time 2).
        assertEquals("6", all.get(0).getV_id());
        assertEquals("new title", all.get(1).getV_title());

        HVideoHelp.HELP.deleteSjVidoe("5");
        assertFalse(HVideoHelp.HELP.isExist("5"));
        // Matching is by video id alone: a bean with only id "6" set removes the stored row.
        HVideoHelp.HELP.deleteAllSjVidoe(Collections.singletonList(subscription("6", null, 0)));
        assertTrue(HVideoHelp.HELP.loadAllSjVidoe().isEmpty());
    }

    @Test
    public void channelCardsAreStoredWithTheirDepotFilters() {
        CardInfo second = card(9, 1, "电视剧", null);
        CardInfo first = card(7, 0, "电影", depot(Arrays.asList(filter("1", "动作"), filter("2", "喜剧")),
                Collections.singletonList(filter("3", "美国")), null));
        // Passed with 电影 second, yet loadAll below returns it first.
        CardHelp.HELP.add(Arrays.asList(second, first));
        // A second add for cid 9 replaces its title, and the count stays 2.
        CardHelp.HELP.add(Collections.singletonList(card(9, 1, "剧集", null)));

        List<CardInfo> cards = CardHelp.HELP.loadAll();
        assertEquals(2, CardHelp.HELP.count());
        assertEquals("电影", cards.get(0).getTitle());
        assertEquals("剧集", CardHelp.HELP.loadCid(9).getTitle());

        DaoSession session = AppContext.getInstance().getDaoSession();
        // The depot is stored under its card's cid, 7.
        DpCard storedDepot = session.getDpCardDao().load(7L);
        // Filter rows link to their depot by "cid:group" ids: genres is group 0, so its Card rows
        // carry Cid "7:0" and the area rows "7:1".
        assertEquals("7:0", storedDepot.getGenres_id());
        List<Card> genres = session.getCardDao().queryBuilder()
                .where(CardDao.Properties.Cid.eq(storedDepot.getGenres_id())).orderAsc(CardDao.Properties.Id).list();
        assertEquals(Arrays.asList("动作", "喜剧"), Arrays.asList(genres.get(0).getTitle(), genres.get(1).getTitle()));
        // The key here matches cid + title + group index: 7 + 美国 + 1.
        assertEquals("7美国1", session.getCardDao().queryBuilder()
                .where(CardDao.Properties.Cid.eq("7:1")).unique().getKey());

        CardHelp.HELP.deleteAll();
        assertEquals(0, CardHelp.HELP.count());
    }

    @Test
    public void downloadRecordsTrackStateAndSummariseUnfinishedOnes() {
        DownLoadHelp.HELP.add(download("v1", "1", "http://m/1.mp4", 3, 100));
        DownLoadHelp.HELP.add(download("v1", "2", "http://m/2.mp4", 0, 200));
        DownLoadHelp.HELP.add(download("v2", "1", "http://m/3.mp4", 5, 300));

        // v1-1 (state 3) yields the per-video row for v1. v1-2 (state 0) and v2-1 (state 5) fold
        // into the first, summary row, whose count is 2 and whose title names v1-2.
        List<DownloadVideoInfo> cache = DownLoadHelp.HELP.loadCache(false);
        assertEquals(2, cache.size());
        assertEquals("暂停", cache.get(0).getVideo_id());
        assertEquals("正在缓存: v1-2", cache.get(0).getTitle());
        assertEquals(2, cache.get(0).getCount());
        assertEquals("v1", cache.get(1).getVideoId());

        // Keyed by file URL; it sets current 50 and count 400, and the check below shows it also
        // moves the row to state 1.
        DownLoadHelp.HELP.updateProgress("http://m/2.mp4", 50, 400);
        DownloadVideoInfo loading = DownLoadHelp.HELP.unique("v1", "2");
        assertEquals(50, loading.getCurrent());
        assertEquals(400, loading.getCount());

        // With true, the summary title reads 已暂停 instead of naming a download.
        assertEquals("已暂停", DownLoadHelp.HELP.loadCache(true).get(0).getTitle());
        assertEquals(1, DownLoadHelp.HELP.unique("http://m/2.mp4").getDownloadState());

        DownLoadHelp.HELP.updateState("http://m/2.mp4", 0);
        // pauseToWait brings both unfinished rows to state 1 (from 0 and from 5); loadLoadingAll
        // then lists them in the order 200 then 300, by download date.
        DownLoadHelp.HELP.pauseToWait();
        List<DownloadVideoInfo> loadingAll = DownLoadHelp.HELP.loadLoadingAll();
        assertEquals(Arrays.asList("http://m/2.mp4", "http://m/3.mp4"),
                Arrays.asList(loadingAll.get(0).getFileUrl(), loadingAll.get(1).getFileUrl()));
        assertEquals(1, loadingAll.get(0).getDownloadState());
        assertEquals(1, loadingAll.get(1).getDownloadState());

        // After updateFilePath, v1-2 is first among v1's completed rows and carries the new path;
        // count("v1") counts both v1 rows.
        DownLoadHelp.HELP.updateFilePath("http://m/2.mp4", "/sdcard/v1-2.mp4");
        List<DownloadVideoInfo> completed = DownLoadHelp.HELP.loadCompletedALl("v1");
        assertEquals("2", completed.get(0).getEpisode());
        assertEquals("/sdcard/v1-2.mp4", completed.get(0).getFilePath());
        assertEquals(2, DownLoadHelp.HELP.count("v1"));
        // read back from the table, not the session's cached object
        AppContext.getInstance().getDaoSession().getDownloadVideoInfoDao().detachAll();
        // The channel list comes back from the stored column as [1, 2].
        assertEquals(Arrays.asList(1, 2), DownLoadHelp.HELP.unique("http://m/1.mp4").getChannels());
    }

    @Test
    public void deletingDownloadsRemovesRowsAndFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Three files: a plain mp4, an HLS segment under files/hls/v1-2, and a playlist in the
        // cache directory HlsFileUtils gives for the m3u8 URL.
        File mp4 = newFile(new File(context.getFilesDir(), "v1-1.mp4"));
        File segment = newFile(new File(context.getFilesDir(), "hls/v1-2/0.ts"));
        File cached = newFile(new File(HlsFileUtils.getCachePath(context, "http://m/2.m3u8"), "index.m3u8"));
        DownloadVideoInfo plain = download("v1", "1", "http://m/1.mp4", 3, 100);
        plain.setFilePath(mp4.getPath());
        DownloadVideoInfo hls = download("v1", "2", "http://m/2.m3u8", 3, 200);
        hls.setHls(true);
        // The HLS file path is a local-server URL; deletion removes the directory named in its
        // path part.
        hls.setFilePath("http://127.0.0.4:8688" + segment.getParentFile().getPath() + "/index.m3u8");
        DownLoadHelp.HELP.add(plain);
        DownLoadHelp.HELP.add(hls);
        DownLoadHelp.HELP.add(download("v2", "1", "http://m/3.mp4", 0, 300));

        // The observable completes without emitting. By then the segment directory, the cached
        // playlist and the row are gone, while the other download's mp4 stays.
        DownLoadHelp.HELP.deleteDataAndFileObservable(context, hls).test().assertComplete().assertNoValues();
        assertFalse(segment.getParentFile().exists());
        assertFalse(cached.exists());
        assertNull(DownLoadHelp.HELP.unique("http://m/2.m3u8"));
        assertTrue(mp4.exists());

        // "暂停" is the summary row's id; deleting by it removes the unfinished download v2-1.
        DownLoadHelp.HELP.deleteAllById(context, "暂停");
        assertNull(DownLoadHelp.HELP.unique("http://m/3.mp4"));

        // Deleting the plain download also deletes its mp4, after which neither list holds any
        // row.
        DownLoadHelp.HELP.deleteDataAndFileByIdObservable(context, Collections.singletonList(plain)).test().assertComplete();
        assertFalse(mp4.exists());
        assertTrue(DownLoadHelp.HELP.loadLoadingAll().isEmpty());
        assertTrue(DownLoadHelp.HELP.loadCompletedALl().isEmpty());
    }

    @Test
    public void gamesAreMergedByNameAndSharesRemembered() {
        H5GameHelp.HELP.add(game("snake", "pic1", 1000));
        H5GameHelp.HELP.add(game("tetris", "pic2", 2000));
        // The repeated name updates its row instead of adding one: two games remain, with snake
        // first and pic3 as its picture.
        H5GameHelp.HELP.add(game("snake", "pic3", 0));
        List<H5GameInfo> games = H5GameHelp.HELP.loadAll();
        assertEquals(2, games.size());
        assertEquals("snake", games.get(0).getName());
        assertEquals("pic3", games.get(0).getPicUri());
        H5GameHelp.HELP.delete(games);
        assertTrue(H5GameHelp.HELP.loadAll().isEmpty());

        AlreadyShareInfoHelp.HELP.add("42");
        // A second add of the same id is harmless; isAlready is false for an unknown id and for
        // the empty string.
        AlreadyShareInfoHelp.HELP.add("42");
        assertTrue(AlreadyShareInfoHelp.HELP.isAlready("42"));
        assertFalse(AlreadyShareInfoHelp.HELP.isAlready("43"));
        assertFalse(AlreadyShareInfoHelp.HELP.isAlready(""));
    }

    @Test
    public void upgradeKeepsRowsOfEveryMigratedTable() {
        Context context = RuntimeEnvironment.getApplication();
        // The file name the helpers' database uses; the old schema is written here before any
        // helper call.
        File file = context.getDatabasePath("ku_lan.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE \"SEARCH_KEY\" (\"KEY\" TEXT PRIMARY KEY NOT NULL)");
        old.execSQL("INSERT INTO \"SEARCH_KEY\" VALUES ('kept')");
        // an older history table without TOTAL and TIME, and with a column since dropped
        old.execSQL("CREATE TABLE \"HVIDEO_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"URL\" TEXT,"
                + " \"VIDEO_ID\" TEXT, \"P_INDEX\" INTEGER NOT NULL, \"OLD\" TEXT)");
        // The single old history row, at position 77, must survive the migration.
        old.execSQL("INSERT INTO \"HVIDEO_BEAN\" (\"URL\", \"VIDEO_ID\", \"P_INDEX\", \"OLD\") VALUES ('3&1', '3', 77, 'x')");
        // Marking the file as version 1 makes the helper's open treat it as an older schema and
        // migrate it.
        old.setVersion(1);
        old.close();

        assertEquals("kept", SearchHelp.HELP.loadAll().get(0).getKey());
        HVideoBean history = HVideoHelp.HELP.loadOne("3&1");
        assertEquals(77, history.getP_index());
        assertEquals(0, history.getTotal());
        // Inserts after the upgrade show that the migrated history table accepts new rows and that
        // the download table, absent from the old file, now exists.
        HVideoHelp.HELP.add(history("4&1", "4", 1, 0));
        assertEquals(2, HVideoHelp.HELP.loadAll().size());
        DownLoadHelp.HELP.add(download("v", "1", "u", 0, 1));
        assertEquals(1, DownLoadHelp.HELP.loadLoadingAll().size());
    }

    private static HVideoBean history(String url, String videoId, long position, long time) {
        HVideoBean bean = new HVideoBean();
        bean.setUrl(url);
        bean.setVideo_id(videoId);
        bean.setP_index(position);
        bean.setTotal(100);
        bean.setTime(time);
        return bean;
    }

    private static SubVBean subscription(String videoId, String title, long time) {
        SubVBean bean = new SubVBean();
        bean.setV_id(videoId);
        bean.setV_title(title);
        bean.setTime(time);
        return bean;
    }

    private static CardInfo card(long cid, int tabindex, String title, DpCard depot) {
        CardInfo info = new CardInfo();
        info.setCid(cid);
        info.setTabindex(tabindex);
        info.setTitle(title);
        // depot is set through the public field, since this builder uses no setter for it.
        info.depot = depot;
        return info;
    }

    private static DpCard depot(List<Card> genres, List<Card> area, List<Card> time) {
        DpCard depot = new DpCard();
        depot.setGenres(genres);
        depot.setArea(area);
        depot.setTime(time);
        return depot;
    }

    private static Card filter(String id, String title) {
        Card card = new Card();
        card.setId(id);
        card.setTitle(title);
        return card;
    }

    private static DownloadVideoInfo download(String videoId, String episode, String url, int state, long date) {
        DownloadVideoInfo info = new DownloadVideoInfo();
        info.setVideoId(videoId);
        info.setEpisode(episode);
        info.setTitle(videoId + "-" + episode);
        info.setFileUrl(url);
        info.setDownloadState(state);
        info.setDownloadDate(date);
        // Every download built here has channels [1, 2], the list the round-trip check expects.
        info.setChannels(Arrays.asList(1, 2));
        return info;
    }

    private static H5GameInfo game(String name, String pic, long time) {
        H5GameInfo game = new H5GameInfo();
        game.setName(name);
        game.setPicUri(pic);
        game.setTime(time);
        return game;
    }

    private static File newFile(File file) throws Exception {
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }
}
