/*
 * Downloads one URL to one file on a background pool, resuming from a ".tmp" file with an HTTP
 * Range request and optionally checking the result's MD5 before renaming it into place. download
 * wraps the caller's Callback so results reach the main thread and an optional progress
 * notification stays current, then hands off to start. Other classes in the package may also call
 * start directly, with their own callback running on the download thread. The running map holds
 * one entry per URL from start until the job ends; this is how duplicate starts are ignored and
 * how cancel finds the live OkHttp call.
 */
package com.ku.lan.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ku.lan.util.CryptoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 单文件下载（升级安装包、非 HLS 视频），断点续传，完成后校验 md5
 */
public class DownloadManager {

    /** 下载回调，在主线程调用 */
    public interface Callback {
        void onStart();

        void onProgress(long current, long total);

        void onSuccess(File file);

        void onFailure(String error);
    }

    private static final String CHANNEL_ID = "download";
    private static volatile DownloadManager instance;

    /**
     * Package-visible so other download code in the package reuses the same client and its
     * timeouts.
     */
    final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 正在下载的 url -> 请求
    private final Map<String, Call[]> running = new ConcurrentHashMap<>();

    /**
     * Double-checked locking; the volatile field makes sure a thread that sees a non-null instance
     * also sees it fully built.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public boolean isDownloading(String url) {
        return url != null && running.containsKey(url);
    }

    /**
     * 下载到 dir/fileName；文件已存在且 md5 相同时直接成功。showNotification 为 true 时在通知栏以 title 显示进度。
     */
    public void download(Context context, String url, String dir, String fileName, boolean showNotification,
                         String md5, String title, Callback callback) {
        Context app = context.getApplicationContext();
        // The same id is used to post and to remove the notification, so each update for this URL
        // replaces the previous one.
        int notifyId = url.hashCode();
        Callback mainCallback = new Callback() {
            @Override
            public void onStart() {
                mainHandler.post(callback::onStart);
            }

            @Override
            public void onProgress(long current, long total) {
                if (showNotification) {
                    // This runs on the download thread; only the caller's callback is moved to the
                    // main thread.
                    notifyProgress(app, notifyId, title, current, total);
                }
                mainHandler.post(() -> callback.onProgress(current, total));
            }

            @Override
            public void onSuccess(File file) {
                cancelNotify(app, showNotification, notifyId);
                mainHandler.post(() -> callback.onSuccess(file));
            }

            @Override
            public void onFailure(String error) {
                cancelNotify(app, showNotification, notifyId);
                mainHandler.post(() -> callback.onFailure(error));
            }
        };
        // Downloads made this way send no extra request headers.
        start(url, new File(dir, fileName), md5, null, mainCallback);
    }

    /** 在后台线程下载，回调在下载线程调用；同一 url 正在下载时不重复开始 */
    void start(String url, File target, String md5, Map<String, String> header, Callback callback) {
        // The one-slot array is put into the map before the call exists, so cancel can later find
        // whatever call fetch stores in it.
        Call[] holder = new Call[1];
        // putIfAbsent is the duplicate check: if the URL is already running, this returns without
        // calling any callback.
        if (running.putIfAbsent(url, holder) != null) {
            return;
        }
        executor.execute(() -> {
            try {
                callback.onStart();
                // When an MD5 is given and a matching file is already present, nothing is fetched;
                // without an MD5 the file is always fetched again.
                if (!TextUtils.isEmpty(md5) && target.exists() && md5.equalsIgnoreCase(CryptoUtils.fileMd5(target))) {
                    callback.onSuccess(target);
                    return;
                }
                File tmp = new File(target.getPath() + ".tmp");
                fetch(url, tmp, header, holder, callback);
                // A mismatching download is deleted rather than kept, so the next attempt starts
                // from zero instead of resuming bad bytes.
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(CryptoUtils.fileMd5(tmp))) {
                    tmp.delete();
                    callback.onFailure("md5 mismatch");
                    return;
                }
                // The old target is removed first because renameTo can fail when the destination
                // exists.
                target.delete();
                if (!tmp.renameTo(target)) {
                    throw new IOException("rename failed: " + target);
                }
                callback.onSuccess(target);
            } catch (Exception e) {
                // A cancel shows up here as an IOException from the call; checking the call's flag
                // turns it into the message "canceled", and a null message becomes the text
                // "null".
                callback.onFailure(holder[0] != null && holder[0].isCanceled() ? "canceled" : String.valueOf(e.getMessage()));
            } finally {
                // Removing the entry in finally frees the URL for a new start whatever the
                // outcome.
                running.remove(url);
            }
        });
    }

    /** 停止 url 的下载，已下载部分留给下次续传 */
    void cancel(String url) {
        // Only a call already created can be canceled; before fetch creates it this does nothing
        // and the job goes on.
        Call[] holder = url == null ? null : running.get(url);
        if (holder != null && holder[0] != null) {
            holder[0].cancel();
        }
    }

    /** 从 tmp 已有长度处续传 */
    private void fetch(String url, File tmp, Map<String, String> header, Call[] holder, Callback callback) throws IOException {
        File parent = tmp.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Example: a 1000-byte ".tmp" file sends "Range: bytes=1000-".
        long done = tmp.exists() ? tmp.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (done > 0) {
            builder.header("Range", "bytes=" + done + "-");
        }
        holder[0] = client.newCall(builder.build());
        try (Response response = holder[0].execute()) {
            if (!response.isSuccessful()) {
                // 416 means the server rejected the range, so the partial file is dropped and the
                // next attempt requests the whole file.
                if (response.code() == 416 && done > 0) {
                    tmp.delete();
                }
                throw new IOException("HTTP " + response.code());
            }
            // Only 206 means the server honoured the range. A plain 200 sends the whole file, so
            // counting restarts and the file is overwritten.
            boolean append = response.code() == 206;
            if (!append) {
                done = 0;
            }
            long length = response.body().contentLength();
            // Example: 1000 bytes kept plus a 206 body of 4000 gives a total of 5000; an unknown
            // body length gives -1.
            long total = length < 0 ? -1 : done + length;
            byte[] buf = new byte[8192];
            long lastReport = 0;
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(tmp, append)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Throttles reports to about one per 300 ms; lastReport starts at 0, so the
                    // first chunk reports at once.
                    if (now - lastReport > 300) {
                        lastReport = now;
                        callback.onProgress(done, total);
                    }
                }
            }
            // A final report follows the loop so listeners see the end even when the last chunk
            // was throttled, with the byte count standing in for an unknown total.
            callback.onProgress(done, total < 0 ? done : total);
        }
    }

    private void notifyProgress(Context context, int id, String title, long current, long total) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Notification channels exist from API 26; the channel is created once and named after the
        // first title shown.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // Example: 512 of 2048 bytes gives 25; with no known total the bar is shown as
        // indeterminate.
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        nm.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(percent + "%")
                .setProgress(100, percent, total <= 0)
                .setOnlyAlertOnce(true)
                .build());
    }

    private void cancelNotify(Context context, boolean showNotification, int id) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (showNotification && nm != null) {
            nm.cancel(id);
        }
    }
}
