package com.hls.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the HLS library's HLSHttpServer service (com.hls, not served): while it runs, a
 * small HTTP server on this machine's loopback hands downloaded HLS files (playlists, segments)
 * to the player. A file is asked for by its absolute path after the server's address, the form
 * the download records keep: http://127.0.0.4:8688/storage/.../index.m3u8.
 * The app's M3u8Server starts and stops this service and builds its URLs from host and port.
 * host and port say where it listens; if that address can't be had (taken, or no such loopback
 * address here), it listens on 127.0.0.1 at a free port and writes that back.
 */
public class HLSHttpServer extends Service {

    private static final String TAG = "HLSHttpServer";

    public static volatile String host = "127.0.0.4";
    public static volatile int port = 8688;

    private ServerSocket serverSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            serverSocket = bind();
        } catch (IOException e) {
            Log.e(TAG, "no loopback address to listen on", e);
            return;
        }
        final ServerSocket socket = serverSocket;
        Thread thread = new Thread(() -> acceptLoop(socket), TAG);
        thread.setDaemon(true);
        thread.start();
    }

    private static ServerSocket bind() throws IOException {
        try {
            ServerSocket socket = new ServerSocket(port, 16, InetAddress.getByName(host));
            port = socket.getLocalPort();
            return socket;
        } catch (IOException e) {
            ServerSocket socket = new ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"));
            Log.w(TAG, host + ":" + port + " not available, listening on 127.0.0.1:" + socket.getLocalPort());
            host = "127.0.0.1";
            port = socket.getLocalPort();
            return socket;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
        super.onDestroy();
    }

    private static void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                final Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client), TAG);
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            File file = null;
            if (parts.length >= 2) {
                String path = parts[1];
                int query = path.indexOf('?');
                file = new File(URLDecoder.decode(query >= 0 ? path.substring(0, query) : path, "UTF-8"));
            }
            OutputStream out = s.getOutputStream();
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
                return;
            }
            String header = "HTTP/1.1 200 OK\r\nContent-Type: " + contentType(file.getName())
                    + "\r\nContent-Length: " + file.length() + "\r\nConnection: close\r\n\r\n";
            out.write(header.getBytes(StandardCharsets.US_ASCII));
            if (!"HEAD".equals(parts[0])) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "serve: " + e);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        }
        if (name.endsWith(".ts")) {
            return "video/mp2t";
        }
        return "application/octet-stream";
    }
}
