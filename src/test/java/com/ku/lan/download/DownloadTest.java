/*
 * Robolectric tests drive DownloadManager2 and DownLoadHelp end to end against HTTP servers on the
 * loopback. Each test adds a record, starts it, and polls that record until its state reaches 3
 * before it checks files, request counts or served bytes. setUp points the cache path at a fresh
 * temp folder and the local HLS server at a free port. tearDown stops the StandInServer and clears
 * the http proxy properties. Every wait has a 10-second deadline, so a stuck download fails an
 * assertion instead of hanging the run.
 */
package com.ku.lan.download;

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

import com.hls.service.HLSHttpServer;
import com.js.movie.ServerUrls;
import com.ku.lan.AppConfig;
import com.ku.lan.broadcast.NetworkChangeReceiver;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.m3u8downloader.server.M3u8Server;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;

/**
 * Video downloads: playlists and segments from the stand-in server (through the JVM proxy) into the
 * storage folder, records through DownLoadHelp, offline play from the local server, delete; the
 * update apk download with its md5 check.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private StandInServer standIn;
    /**
     * Used for system services, for starting the local server service and as the context for
     * deletes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        standIn = StandInServer.startAsProxy();
        // A new temp folder per test, so files left by an earlier test can never satisfy a later
        // check.
        AppConfig.cachePath = Files.createTempDirectory("video_cache") + File.separator;
        HLSHttpServer.host = "127.0.0.1";
        // Port 0 asks the OS for any free port; the socket closes when the try ends, so the local
        // HLS server can bind that port later.
        try (ServerSocket free = new ServerSocket(0)) {
            HLSHttpServer.port = free.getLocalPort();
        }
        // One download at a time: tasks run in the order they are added, and pausing the only task
        // leaves none running.
        DownloadManager2.getInstance().setMaxConcurrent(1);
    }

    @After
    public void tearDown() {
        standIn.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void twoEpisodesDownloadToDoneWithTheirSegments() throws Exception {
        String url1 = addAndDownload(mediaUrl("1"));
        // With a limit of one, this episode waits until the first one finishes.
        String url2 = addAndDownload(mediaUrl("2"));
        for (String url : new String[]{url1, url2}) {
            DownloadVideoInfo info = awaitState(url, 3);
            assertEquals(3, info.getCount());
            assertEquals(3, info.getCurrent());
            File dir = localPlaylist(info).getParentFile();
            // ISO_8859_1 maps each byte to one char, so the segment's raw bytes convert without
            // loss and the path text can be searched.
            String segment = new String(Files.readAllBytes(new File(dir, "2.ts").toPath()), StandardCharsets.ISO_8859_1);
            // The body of local segment 2.ts must hold the remote path it came from, e.g.
            // /hls/1/1/seg2.ts for episode 1.
            assertTrue(segment.contains(new URL(url).getPath().replace("index.m3u8", "seg2.ts")));
        }
    }

    @Test
    public void pauseAndResumeContinueWhereTheyStopped() throws Exception {
        // Counts requests per path, so the test can tell whether a segment was fetched a second
        // time after resuming.
        Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            StringBuilder body = new StringBuilder("#EXTM3U\n");
            // The playlist lists four 2-second segments, seg0.ts to seg3.ts.
            if (path.endsWith(".m3u8")) {
                for (int i = 0; i < 4; i++) {
                    body.append("#EXTINF:2.0,\nseg").append(i).append(".ts\n");
                }
            } else {
                // Each segment reply is held back 150 ms, so the download is still running when
                // the test pauses it.
                sleep(150);
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = exchange.getResponseBody()) {
                // The exact length is sent before the body is written.
                exchange.sendResponseHeaders(200, bytes.length);
                out.write(bytes);
            } catch (IOException ignored) {
                // the paused download hung up
            }
        });
        slow.start();
        try {
            String url = addAndDownload("http://127.0.0.1:" + slow.getAddress().getPort() + "/v/index.m3u8");
            DownloadVideoInfo info = DownLoadHelp.HELP.unique(url);
            long deadline = System.currentTimeMillis() + 10000;
            // Pause only once at least one segment is counted as done.
            while (info.getCurrent() < 1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            DownloadManager2.getInstance().pauseTask(info);
            assertEquals(0, DownloadManager2.getInstance().getRunningCount());
            // 400 ms covers more than two slow segment replies, so a request already in flight has
            // ended before the stored state is checked.
            Thread.sleep(400);
            assertEquals(1, DownLoadHelp.HELP.unique(url).getDownloadState());
            // Between 1 and 3 of the 4 segments: some progress was made, but the pause stopped it
            // short of the end.
            assertTrue(info.getCurrent() >= 1 && info.getCurrent() < 4);

            DownloadManager2.getInstance().resumeTask(info);
            awaitState(url, 3);
            // segments finished before the pause are not fetched again
            assertEquals(1, hits.get("/v/seg0.ts").get());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void finishedEpisodePlaysFromTheLocalServer() throws Exception {
        DownloadVideoInfo info = awaitState(addAndDownload(mediaUrl("3")), 3);
        // With the remote server gone, the episode can only be played from local files.
        standIn.stop();
        // MainActivity starts the local server; the system creates the service from that intent
        M3u8Server.init(app);
        // Robolectric only records the intent that M3u8Server.init started; building the service
        // from it and calling create() runs onCreate, which binds the socket.
        ServiceController<HLSHttpServer> service = Robolectric.buildService(HLSHttpServer.class,
                shadowOf(app).getNextStartedService()).create();
        try {
            // The record keeps the playlist as the local server's base URL followed by the file's
            // absolute path.
            assertTrue(info.getFilePath().startsWith(M3u8Server.getBaseUrl()));
            String playlist = new String(get(info.getFilePath()), StandardCharsets.UTF_8);
            // The local playlist names its segments by index, e.g. 0.ts, instead of by their
            // remote names.
            assertTrue(playlist, playlist.contains("#EXTINF:2.0,\n0.ts\n"));
            byte[] segment = get(info.getFilePath().replace("index.m3u8", "1.ts"));
            assertTrue(new String(segment, StandardCharsets.ISO_8859_1).contains("/hls/3/1/seg1.ts"));
        } finally {
            // destroy() runs onDestroy, which closes the server socket.
            service.destroy();
        }
    }

    @Test
    public void deleteRemovesRecordsAndFiles() throws Exception {
        String url = addAndDownload(mediaUrl("4"));
        DownloadVideoInfo info = awaitState(url, 3);
        File dir = localPlaylist(info).getParentFile();
        assertTrue(new File(dir, "0.ts").isFile());

        // blockingSubscribe waits until the delete completes, so the asserts below see its result.
        DownLoadHelp.HELP.deleteDataAndFileByInfoObservable(app, Collections.singletonList(info)).blockingSubscribe();
        assertNull(DownLoadHelp.HELP.unique(url));
        assertFalse(dir.exists());
    }

    @Test
    public void backOnWifiResumesUnfinishedDownloads() throws Exception {
        // left unfinished last time: MainActivity sets such rows to paused at start
        String url = add(mediaUrl("5"));
        DownLoadHelp.HELP.pauseToWait();
        NetworkChangeReceiver.networkState = 769;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports an active, connected Wi-Fi network to anything that asks the
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Calls the receiver directly with the broadcast the system sends on a connectivity
        // change.
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitState(url, 3);
    }

    @Test
    public void updateApkIsKeptOnlyWhenItsMd5Matches() throws Exception {
        String url = "http://img." + ServerUrls.host + "/update/app.png";
        File dir = Files.createTempDirectory("apk").toFile();
        String md5;
        // The file is fetched once here to compute its real md5, so the test does not depend on a
        // fixed hash.
        try (InputStream in = new URL(url).openStream()) {
            // Signum 1 makes the digest read as a positive number, and %032x pads it to 32 hex
            // digits, so a digest whose first byte is 0x0a still starts with "0a".
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(readAll(in))));
        }
        // A wrong md5 must produce the error text, and the downloaded file must not be left in the
        // folder.
        assertEquals("md5 mismatch", downloadApk(url, dir, "0123456789abcdef0123456789abcdef"));
        assertFalse(new File(dir, "video-install.apk").exists());
        assertEquals(new File(dir, "video-install.apk").getPath(), downloadApk(url, dir, md5));
    }

    /** As MainActivity's update does; returns the file's path, or the error. */
    private String downloadApk(String url, File dir, String md5) throws InterruptedException {
        // A one-element array lets the anonymous callback store a result that this method reads
        // afterwards.
        String[] result = new String[1];
        DownloadManager.getInstance().download(app, url, dir.getPath(), "video-install.apk", true, md5, "app",
                new DownloadManager.Callback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(long current, long total) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        result[0] = file.getPath();
                    }

                    @Override
                    public void onFailure(String error) {
                        result[0] = error;
                    }
                });
        long deadline = System.currentTimeMillis() + 10000;
        // Stops when a callback has written a result or after 10 seconds; on timeout it returns
        // null.
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Runs the tasks posted to Robolectric's main looper, since these callbacks only run
            // when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private static String mediaUrl(String id) {
        return "http://media." + ServerUrls.host + "/hls/" + id + "/1/index.m3u8";
    }

    /** As VideoCacheActivity does: a new record (state 5) is handed to the manager, which starts it. */
    private static String addAndDownload(String url) {
        add(url);
        DownloadManager2.getInstance().download(url, null);
        return url;
    }

    private static String add(String url) {
        DownloadVideoInfo info = new DownloadVideoInfo();
        info.setTitle(url);
        info.setFileUrl(url);
        info.setVideoId(url);
        info.setEpisode("1");
        info.setDownloadDate(System.currentTimeMillis());
        // The URL is used as title, file URL and video id alike, so DownLoadHelp.HELP.unique(url)
        // finds this record again.
        info.setDownloadState(5);
        info.setHls(true);
        DownloadManager2.getInstance().addDownloadTask(info);
        return url;
    }

    private static DownloadVideoInfo awaitState(String url, int state) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The record is fetched once and then re-read, so the wait depends on the manager changing
        // this same object.
        DownloadVideoInfo info = DownLoadHelp.HELP.unique(url);
        while (info.getDownloadState() != state && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(state, info.getDownloadState());
        return info;
    }

    private static File localPlaylist(DownloadVideoInfo info) {
        return new File(info.getFilePath().substring(M3u8Server.getBaseUrl().length()));
    }

    private static byte[] get(String url) throws IOException {
        // NO_PROXY sends the request straight to the local server, bypassing the http proxy
        // properties set during the test.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read() returns -1 at end of stream; until then only the n bytes actually read are
        // copied.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Swallows the interruption so the server handler lambda can pause without declaring
     * InterruptedException.
     */
    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
