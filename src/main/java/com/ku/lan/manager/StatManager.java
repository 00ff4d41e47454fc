/*
 * Collects app statistics as ordered maps in pending and uploads them as JSON batches of version
 * plus events through ApiService.upload. Until start, events only accumulate. After start, every
 * add flushes at once, so each later event becomes its own upload. init should run before any
 * flush, otherwise batches carry an empty version. Every access to the queue happens under the
 * instance lock.
 */
package com.ku.lan.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.js.movie.ApiService;
import com.js.movie.ErrorLogger;
import com.js.movie.IoScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppContext;
import com.ku.lan.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 应用自己的统计（页面、点击、分享、收藏、升级），事件通过 ApiService.upload 上报到统计服务器。
 * init/start 之前记下的事件先留在队列里，start 之后每条事件随即上报；get() 和 getInstance() 是同一个对象。
 */
public class StatManager {

    /** ApiService.upload 的类型：1、2 是大豆视频的统计，3 是应用统计 */
    private static final int UPLOAD_TYPE = 3;

    private static final StatManager INSTANCE = new StatManager();

    private final List<Map<String, Object>> pending = new ArrayList<>();
    private final Map<String, Long> resumeTimes = new HashMap<>();
    private String version = "";
    private boolean started;

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public static StatManager get() {
        return getInstance();
    }

    /**
     * 视频类型的统计编号：电影 1，电视剧 2，综艺 3，动漫 4，其他 0
     */
    public static int getTypeCode(String type) {
        // For example, "电视剧" gives 2, while null, an empty string or any unlisted type gives 0.
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        switch (type) {
            case "电影":
                return 1;
            case "电视剧":
                return 2;
            case "综艺":
                return 3;
            case "动漫":
                return 4;
            default:
                return 0;
        }
    }

    public synchronized void init(Context context) {
        version = AppUtils.getVersionName(context.getApplicationContext());
    }

    /** 开始上报：先送出之前排队的事件 */
    public synchronized void start() {
        started = true;
        flush();
    }

    /** 启动页离开时把还没送出的事件送出 */
    public synchronized void stop(Context context) {
        // context is not used. This flushes even before start, so events queued up to this point
        // are sent here.
        flush();
    }

    public synchronized void onResume(Activity activity) {
        // Entries are keyed by full class name, so two instances of one Activity class share a
        // slot and the later resume overwrites the earlier.
        resumeTimes.put(activity.getClass().getName(), System.currentTimeMillis());
    }

    /** 页面停留时长（毫秒）随页面名一起上报 */
    public synchronized void onPause(Activity activity) {
        String name = activity.getClass().getName();
        Long resumed = resumeTimes.remove(name);
        Map<String, Object> event = event("page_stay", activity.getClass().getSimpleName());
        // For example, resumed at 10000 ms and paused at 11500 ms gives 1500. The entry is
        // removed, so a pause with no matching resume reports 0.
        event.put("duration", resumed == null ? 0 : System.currentTimeMillis() - resumed);
        add(event);
    }

    /** 页面打开（首页、专题、排行、分类栏目等），code 是页面编号 */
    public void onPageStart(int code) {
        // pageOpen, trackPage and trackCategory send the same "page" event; record, report and
        // reportHomeCenterClick all send the same "event" type.
        add(event("page", code));
    }

    public void pageOpen(int code) {
        onPageStart(code);
    }

    public void trackPage(int code) {
        onPageStart(code);
    }

    public void trackCategory(int code) {
        onPageStart(code);
    }

    /** 点击、展示等事件，code 是事件编号 */
    public void recordEvent(int code) {
        add(event("event", code));
    }

    public void record(int code) {
        recordEvent(code);
    }

    public void report(int code) {
        recordEvent(code);
    }

    public void reportHomeCenterClick(int code) {
        recordEvent(code);
    }

    public void reportShare(int place) {
        add(event("share", place));
    }

    public void reportCollect(int videoId, String qkid, String title, int typeCode) {
        Map<String, Object> event = event("collect", videoId);
        event.put("qkid", qkid);
        event.put("title", title);
        event.put("video_type", typeCode);
        add(event);
    }

    /** 升级后第一次启动，value 是升级前的版本名 */
    public void reportVersionUpgrade(String oldVersion) {
        // The value here is a version-name string, unlike the numeric codes of the other events.
        add(event("upgrade", oldVersion));
    }

    /** 记下一条事件；start 之后随即上报 */
    synchronized void add(Map<String, Object> event) {
        // The event is queued before the started check, so nothing is lost when reporting has not
        // begun.
        pending.add(event);
        if (started) {
            flush();
        }
    }

    /**
     * Package-private so other managers can add fields before calling add. LinkedHashMap keeps
     * type, value and time first in the JSON, with extra fields after them.
     */
    Map<String, Object> event(String type, Object value) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", type);
        event.put("value", value);
        event.put("time", System.currentTimeMillis());
        return event;
    }

    private void flush() {
        if (pending.isEmpty()) {
            return;
        }
        Map<String, Object> batch = new LinkedHashMap<>();
        batch.put("version", version);
        // pending is copied before it is cleared, so the batch keeps its events.
        batch.put("events", new ArrayList<>(pending));
        pending.clear();
        String data = AppContext.getInstance().getGson().toJson(batch);
        // The upload is fire-and-forget: the response body is closed to free the connection, and
        // on failure the error is logged and the events are not queued again.
        ServiceFactory.create(ApiService.class).upload(data, UPLOAD_TYPE)
                .subscribeOn(IoScheduler.io())
                .subscribe(body -> body.close(), ErrorLogger::log);
    }
}
