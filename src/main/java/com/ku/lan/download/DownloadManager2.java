/*
 * Runs a queue of video downloads whose records live in the database through DownLoadHelp, keyed
 * by the video URL. Callers enqueue URLs; up to maxConcurrent Task objects run while the rest wait
 * in FIFO order, and each stop, completion or failure calls promote to fill freed slots. HLS tasks
 * fetch the playlist, its key and map resources and each segment themselves on this class's pool,
 * while other videos are passed to DownloadManager with the Task as callback. Each state change is
 * saved to the record and posted to the main thread for the URL's StateCallback and
 * DownloadListener. running and waiting are only touched while holding this object's lock.
 */
package com.ku.lan.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.bean.event.DownEvent;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.m3u8downloader.server.M3u8Server;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.CryptoUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 视频下载任务管理。HLS 视频逐个下载分片到 AppConfig.cachePath/md5(url)/，写出指向本地分片的
 * index.m3u8，由 M3u8Server 提供离线播放；其它视频交给 DownloadManager 下载单个文件。
 * 记录状态（downloadState）：0 下载中，1 已暂停，2 资源失效，3 已完成，5 等待中。
 */
public class DownloadManager2 {

    /** download(url, listener) 的进度回调，在主线程调用 */
    public interface DownloadListener {
        void onProgress(String url, long current, long total);

        void onComplete(String url, String filePath);

        void onError(String url, int state);
    }

    /** observeState 的状态回调，在主线程调用 */
    public interface StateCallback {
        void onStateChanged(String url, int state, long current, long total);
    }

    public static final int STATE_DOWNLOADING = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_WAITING = 5;

    private static volatile DownloadManager2 instance;
    private final AppLogger logger = new AppLogger(DownloadManager2.class);
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 以下两个集合由 this 加锁
    private final Map<String, Task> running = new LinkedHashMap<>();
    private final LinkedList<String> waiting = new LinkedList<>();
    /**
     * listeners and observers are read on the main thread and written by callers, so they use
     * concurrent maps instead of the object lock.
     */
    private final Map<String, DownloadListener> listeners = new ConcurrentHashMap<>();
    private final Map<String, StateCallback> observers = new ConcurrentHashMap<>();
    private int maxConcurrent = 1;

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                    // The saved preference goes through setMaxConcurrent so it is clamped like any
                    // later value.
                    instance.setMaxConcurrent(AppContext.getInt2("sp_key_meanwhile_down", 1));
                }
            }
        }
        return instance;
    }

    /** 保存下载记录 */
    public void addDownloadTask(DownloadVideoInfo info) {
        DownLoadHelp.HELP.add(info);
    }

    /** 开始（或排队）url 的下载，listener 接收它的进度 */
    public void download(String url, DownloadListener listener) {
        // A listener replaces any earlier one for the same URL; passing null keeps the existing
        // one.
        if (listener != null) {
            listeners.put(url, listener);
        }
        enqueue(url);
    }

    public void startTask(DownloadVideoInfo info) {
        enqueue(info.getFileUrl());
    }

    /** 等待中的任务：与 startTask 一样排队，已下载的分片保留 */
    public void resumeTask(DownloadVideoInfo info) {
        // Does exactly what startTask does; HLS segments already on disk and the partial ".tmp"
        // file are reused by the download code itself.
        enqueue(info.getFileUrl());
    }

    public void pauseTask(DownloadVideoInfo info) {
        synchronized (this) {
            // Holding the lock across both steps keeps another thread from acting on the queue
            // between the stop and the promotion.
            stop(info.getFileUrl(), true);
            promote();
        }
    }

    /** 停止这些任务，记录和文件由调用方删除 */
    public void cancelTasks(List<DownloadVideoInfo> infos) {
        synchronized (this) {
            for (DownloadVideoInfo info : infos) {
                // pause is false, so the record's state is left as it was for the caller to
                // delete.
                stop(info.getFileUrl(), false);
                listeners.remove(info.getFileUrl());
                observers.remove(info.getFileUrl());
            }
            promote();
        }
    }

    public synchronized void pauseAll() {
        // A copy is iterated because stop removes entries from both collections; no promote is
        // needed since the waiting queue ends up empty.
        List<String> urls = new ArrayList<>(waiting);
        urls.addAll(running.keySet());
        for (String url : urls) {
            stop(url, true);
        }
    }

    public void startAll(List<DownloadVideoInfo> infos) {
        if (infos == null) {
            return;
        }
        for (DownloadVideoInfo info : infos) {
            if (info.getDownloadState() != STATE_DONE) {
                enqueue(info.getFileUrl());
            }
        }
    }

    /** 同时下载数 1～3 */
    public synchronized void setMaxConcurrent(int max) {
        // Example: 0 becomes 1 and 5 becomes 3. Raising the limit starts waiting tasks at once;
        // lowering it lets running ones finish.
        maxConcurrent = Math.max(1, Math.min(3, max));
        promote();
    }

    public synchronized int getRunningCount() {
        return running.size();
    }

    public void observeState(String url, StateCallback callback) {
        if (url != null && callback != null) {
            observers.put(url, callback);
        }
    }

    private synchronized void enqueue(String url) {
        // Ignores blank URLs and URLs already queued or running, so repeated calls do not start a
        // second task.
        if (TextUtils.isEmpty(url) || running.containsKey(url) || waiting.contains(url)) {
            return;
        }
        DownloadVideoInfo info = DownLoadHelp.HELP.unique(url);
        // Only URLs that already have a saved record can be queued; finished records are left
        // alone.
        if (info == null || info.getDownloadState() == STATE_DONE) {
            return;
        }
        if (running.size() < maxConcurrent) {
            start(info);
        } else {
            waiting.add(url);
            // Example: with a limit of 1 and one task running, a second URL goes to waiting and
            // its record gets state 5.
            setState(url, STATE_WAITING, info.getCurrent(), info.getCount());
        }
    }

    /** 由 this 加锁调用 */
    private void start(DownloadVideoInfo info) {
        Task task = new Task(info);
        running.put(info.getFileUrl(), task);
        setState(info.getFileUrl(), STATE_DOWNLOADING, info.getCurrent(), info.getCount());
        if (info.getHls()) {
            executor.execute(task::runHls);
        } else {
            // Called directly because runFile only hands the work to DownloadManager, which has
            // its own thread pool.
            task.runFile();
        }
    }

    /** 由 this 加锁调用；pause 为 true 时记录改为已暂停 */
    private void stop(String url, boolean pause) {
        boolean wasWaiting = waiting.remove(url);
        Task task = running.remove(url);
        if (task != null) {
            task.cancel();
        }
        // A URL that was neither waiting nor running keeps its saved state, so pausing a finished
        // or failed record changes nothing.
        if (pause && (wasWaiting || task != null)) {
            DownloadVideoInfo info = DownLoadHelp.HELP.unique(url);
            if (info != null) {
                setState(url, STATE_PAUSED, info.getCurrent(), info.getCount());
            }
        }
    }

    /** 由 this 加锁调用：空出的名额给等待中的任务 */
    private void promote() {
        while (running.size() < maxConcurrent && !waiting.isEmpty()) {
            // Records deleted while queued are skipped and the loop takes the next URL.
            DownloadVideoInfo info = DownLoadHelp.HELP.unique(waiting.poll());
            if (info != null) {
                start(info);
            }
        }
    }

    /** 由 this 加锁调用 */
    private void setState(String url, int state, long current, long total) {
        DownLoadHelp.HELP.updateState(url, state);
        notifyState(url, state, current, total);
    }

    private void notifyState(String url, int state, long current, long total) {
        mainHandler.post(() -> {
            StateCallback callback = observers.get(url);
            if (callback != null) {
                callback.onStateChanged(url, state, current, total);
            }
        });
    }

    private void notifyListener(String url, int state, long current, long total, String filePath) {
        mainHandler.post(() -> {
            // The listener is dropped once it has received completion, so it is not kept for a
            // finished URL.
            DownloadListener listener = state == STATE_DONE ? listeners.remove(url) : listeners.get(url);
            if (listener == null) {
                return;
            }
            if (state == STATE_DOWNLOADING) {
                listener.onProgress(url, current, total);
            } else if (state == STATE_DONE) {
                listener.onComplete(url, filePath);
            } else {
                listener.onError(url, state);
            }
        });
    }

    private static Map<String, String> headers(DownloadVideoInfo info) {
        Map<String, String> header = info.getHeader();
        // The in-memory map wins; otherwise the headers saved as JSON text in the record are
        // parsed.
        if ((header == null || header.isEmpty()) && !TextUtils.isEmpty(info.getStrHeader())) {
            header = new Gson().fromJson(info.getStrHeader(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        return header;
    }

    /** 非 2xx 的回应：资源失效 */
    private static class HttpStatusException extends IOException {
        HttpStatusException(int code) {
            super("HTTP " + code);
        }
    }

    /** 一个下载中的视频 */
    private class Task implements DownloadManager.Callback {
        final String url;
        final DownloadVideoInfo info;
        final Map<String, String> header;
        /**
         * Both fields are written by the thread that stops the task and read by the download
         * thread, hence volatile.
         */
        volatile boolean canceled;
        volatile Call call;

        Task(DownloadVideoInfo info) {
            this.info = info;
            this.url = info.getFileUrl();
            this.header = headers(info);
        }

        /**
         * canceled is set before the call is read, so execute, which checks the flag after storing
         * a new call, cannot miss the stop.
         */
        void cancel() {
            canceled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
            // File downloads run inside DownloadManager, whose call this task never holds, so they
            // are stopped there by URL.
            if (!info.getHls()) {
                DownloadManager.getInstance().cancel(url);
            }
        }

        /** 下载 m3u8 和分片；已存在的分片跳过，所以暂停后继续会从停下的分片接着下载 */
        void runHls() {
            try {
                // Each URL gets its own folder named by its MD5, so resuming finds the files of
                // earlier attempts.
                File dir = new File(AppConfig.cachePath, CryptoUtils.md5(url));
                dir.mkdirs();
                File localPlaylist = new File(dir, "index.m3u8");
                // The stored path points the player at M3u8Server serving the local playlist, and
                // it is saved before downloading starts.
                String filePath = M3u8Server.getBaseUrl() + localPlaylist.getAbsolutePath();
                DownLoadHelp.HELP.updateStartFilePath(url, filePath);

                HttpUrl playlistUrl = HttpUrl.get(url);
                String[] lines = fetchText(playlistUrl).split("\r?\n");
                // 多码率列表：取第一个子列表
                for (int i = 0; i < lines.length - 1; i++) {
                    // The loop stops one line early so the line after an #EXT-X-STREAM-INF tag,
                    // the variant's URI, always exists; only the first variant is downloaded.
                    if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                        playlistUrl = playlistUrl.resolve(lines[i + 1].trim());
                        lines = fetchText(playlistUrl).split("\r?\n");
                        break;
                    }
                }
                List<HttpUrl> segments = new ArrayList<>();
                StringBuilder local = new StringBuilder();
                int resources = 0;
                for (String line : lines) {
                    line = line.trim();
                    int uri = line.indexOf("URI=\"");
                    int end = uri >= 0 ? line.indexOf('"', uri + 5) : -1;
                    // Only key and map tags have their quoted URI fetched; it is resolved against
                    // the playlist's own URL so relative paths work.
                    HttpUrl resUrl = end > uri && (line.startsWith("#EXT-X-KEY") || line.startsWith("#EXT-X-MAP"))
                            ? playlistUrl.resolve(line.substring(uri + 5, end)) : null;
                    if (resUrl != null) {
                        // Example: the line #EXT-X-KEY:METHOD=AES-128,URI="key.bin" is saved as
                        // res0 and rewritten with URI="res0".
                        String name = "res" + resources++;
                        File res = new File(dir, name);
                        if (!res.exists()) {
                            File tmp = new File(dir, name + ".tmp");
                            fetchFile(resUrl, tmp);
                            // Writing to ".tmp" and renaming means a file under the final name is
                            // always complete, which is what the exists checks rely on.
                            if (!tmp.renameTo(res)) {
                                throw new IOException("rename failed: " + res);
                            }
                        }
                        line = line.substring(0, uri + 5) + name + line.substring(end);
                    }
                    if (line.isEmpty() || line.startsWith("#")) {
                        local.append(line).append('\n');
                    } else {
                        // Each non-tag line is a segment URI, and the n-th one is replaced by
                        // "n.ts"; a playlist listing a.ts and b.ts becomes 0.ts and 1.ts.
                        local.append(segments.size()).append(".ts\n");
                        segments.add(playlistUrl.resolve(line));
                    }
                }
                if (segments.isEmpty()) {
                    // A playlist with no segments is reported through HttpStatusException, so the
                    // record ends as failed rather than paused.
                    throw new HttpStatusException(204);
                }
                int total = segments.size();
                for (int i = 0; i < total; i++) {
                    File segment = new File(dir, i + ".ts");
                    if (!segment.exists()) {
                        File tmp = new File(dir, i + ".ts.tmp");
                        fetchFile(segments.get(i), tmp);
                        if (!tmp.renameTo(segment)) {
                            throw new IOException("rename failed: " + segment);
                        }
                    }
                    // Progress counts segments, not bytes, and includes ones skipped because they
                    // already exist; false means the task was stopped.
                    if (!progress(i + 1, total)) {
                        return;
                    }
                }
                // The local playlist is written only after all segments are on disk, so the file
                // exists only for a finished download.
                try (OutputStream out = new FileOutputStream(localPlaylist)) {
                    out.write(local.toString().getBytes(StandardCharsets.UTF_8));
                }
                complete(filePath, total);
            } catch (IOException | IllegalArgumentException e) {
                fail(e);
            }
        }

        void runFile() {
            // The partial ".tmp" path is saved as the record's path while downloading. No MD5 is
            // passed, so an existing target is fetched again.
            File target = new File(AppConfig.cachePath, CryptoUtils.md5(url) + ".mp4");
            DownLoadHelp.HELP.updateStartFilePath(url, target.getAbsolutePath() + ".tmp");
            DownloadManager.getInstance().start(url, target, null, header, this);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total) {
            progress(current, total);
        }

        @Override
        public void onSuccess(File file) {
            // Uses the total last stored by progress, which for file downloads is the byte count.
            complete(file.getAbsolutePath(), info.getCount());
        }

        @Override
        public void onFailure(String error) {
            // Errors from DownloadManager arrive only as text, so wrapped this way they count as
            // paused, never failed.
            fail(new IOException(error));
        }

        /** 返回 false 表示任务已停止 */
        private boolean progress(long current, long total) {
            synchronized (DownloadManager2.this) {
                // Checking under the lock keeps a stopped task from writing progress after its
                // record was set to paused.
                if (canceled) {
                    return false;
                }
                DownLoadHelp.HELP.updateProgress(url, current, total);
                info.setCurrent(current);
                info.setCount(total);
            }
            notifyState(url, STATE_DOWNLOADING, current, total);
            notifyListener(url, STATE_DOWNLOADING, current, total, null);
            return true;
        }

        private void complete(String filePath, long total) {
            synchronized (DownloadManager2.this) {
                // The canceled check also keeps a stopped task from removing a newer task for the
                // same URL from running.
                if (canceled) {
                    return;
                }
                DownLoadHelp.HELP.updateFilePath(url, filePath);
                running.remove(url);
                promote();
            }
            notifyState(url, STATE_DONE, total, total);
            notifyListener(url, STATE_DONE, total, total, filePath);
            DownEvent event = new DownEvent();
            event.isRefresh = true;
            EventBus.getDefault().post(event);
        }

        private void fail(Exception e) {
            // Server errors, an empty playlist and malformed URLs mark the resource failed (2);
            // other IO errors such as timeouts leave it paused (1) so it can resume.
            int state = e instanceof HttpStatusException || e instanceof IllegalArgumentException ? STATE_FAILED : STATE_PAUSED;
            synchronized (DownloadManager2.this) {
                if (canceled) {
                    return;
                }
                logger.d("download failed: " + url + " " + e);
                DownLoadHelp.HELP.updateState(url, state);
                running.remove(url);
                promote();
            }
            notifyState(url, state, info.getCurrent(), info.getCount());
            notifyListener(url, state, info.getCurrent(), info.getCount(), null);
        }

        private Response execute(HttpUrl target) throws IOException {
            Request.Builder builder = new Request.Builder().url(target);
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
            call = DownloadManager.getInstance().client.newCall(builder.build());
            // Covers a cancel that ran before call was assigned: the flag is already set, so the
            // new call is canceled and execute throws at once.
            if (canceled) {
                call.cancel();
            }
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                // The body is closed before throwing because the caller never receives this
                // response.
                throw new HttpStatusException(response.code());
            }
            return response;
        }

        private String fetchText(HttpUrl target) throws IOException {
            try (Response response = execute(target)) {
                return response.body().string();
            }
        }

        private void fetchFile(HttpUrl target, File file) throws IOException {
            try (Response response = execute(target);
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        }
    }
}
