package com.ku.lan.download.m3u8downloader.server;

import android.content.Context;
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
 * 描述: 本机 HTTP 服务，把已下载的 m3u8 和分片文件交给播放器离线播放。
 * 地址为 http://host:port + 文件的绝对路径（下载记录的 filePath 就是这样写的）。
 */
public class M3u8Server {

    private static final String TAG = "M3u8Server";
    // 本地服务地址，可改到别的回环地址和端口（须在 init 之前设置）
    public static String host = "127.0.0.4";
    public static int port = 8688;

    private static ServerSocket serverSocket;

    /** 本地服务的地址前缀，例如 http://127.0.0.4:8688 */
    public static String getBaseUrl() {
        return "http://" + host + ":" + port;
    }

    public static synchronized void init(Context context) {
        if (serverSocket != null) {
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket(port, 16, InetAddress.getByName(host));
            serverSocket = socket;
            Thread thread = new Thread(() -> acceptLoop(socket), TAG);
            thread.setDaemon(true);
            thread.start();
        } catch (IOException e) {
            Log.e(TAG, "start failed", e);
        }
    }

    public static synchronized void reset() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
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
                // 跳过请求头
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            File file = null;
            if (parts.length >= 2) {
                String path = parts[1];
                int query = path.indexOf('?');
                if (query >= 0) {
                    path = path.substring(0, query);
                }
                file = new File(URLDecoder.decode(path, "UTF-8"));
            }
            if (file == null || !file.isFile()) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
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
