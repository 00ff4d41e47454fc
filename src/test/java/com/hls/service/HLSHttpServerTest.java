package com.hls.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HLSHttpServerTest {

    @Test
    public void servesADownloadedPlaylistByItsPathEvenWhenItsAddressIsTaken() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/v1_e1");
        folder.mkdirs();
        File playlist = new File(folder, "index.m3u8");
        String text = "#EXTM3U\n#EXTINF:2.0,\n0.ts\n#EXT-X-ENDLIST\n";
        try (FileOutputStream out = new FileOutputStream(playlist)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }

        String host = HLSHttpServer.host;
        int port = HLSHttpServer.port;
        try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            HLSHttpServer.host = "127.0.0.1";
            HLSHttpServer.port = taken.getLocalPort();
            ServiceController<HLSHttpServer> service = Robolectric.buildService(HLSHttpServer.class).create();
            assertNotEquals(taken.getLocalPort(), HLSHttpServer.port);

            String base = "http://" + HLSHttpServer.host + ":" + HLSHttpServer.port;
            HttpURLConnection conn = (HttpURLConnection) new URL(base + playlist.getAbsolutePath()).openConnection(Proxy.NO_PROXY);
            assertEquals(200, conn.getResponseCode());
            assertEquals("application/vnd.apple.mpegurl", conn.getContentType());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
            }
            assertEquals(text, body.toString("UTF-8"));

            HttpURLConnection missing = (HttpURLConnection) new URL(base + folder.getAbsolutePath() + "/0.ts").openConnection(Proxy.NO_PROXY);
            assertEquals(404, missing.getResponseCode());
            service.destroy();
        } finally {
            HLSHttpServer.host = host;
            HLSHttpServer.port = port;
        }
    }
}
