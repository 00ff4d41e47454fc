/*
 * Reports video actions as analytics events and, for exposures, key-column shows and plays, to a
 * backend through ApiService. Exposures are queued as JSON in one stored string that stays an open
 * array: appendVideoJson starts it with "[" and adds items after commas, getCachedVideoJson closes
 * it with "]", and uploadCachedInfo clears the store before sending the batch. If that upload
 * fails, CachedUploadObserver writes the batch back ahead of anything queued since. One instance,
 * created when the class loads, is shared through getInstance, and it creates its Gson and
 * ApiService on first use.
 */
package com.ku.lan.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.js.movie.ApiService;
import com.js.movie.IoScheduler;
import com.js.movie.MainThreadScheduler;
import com.js.movie.ServiceFactory;
import com.ku.lan.AppConfig;
import com.ku.lan.AppContext;
import com.ku.lan.bean.SoybeanVideoInfo;
import com.ku.lan.bean.UploadShowVideoInfo;
import com.ku.lan.util.AppLogger;
import com.ku.lan.util.DensityUtil;
import com.ku.lan.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

/**
 * 视频播放统计，对视频操作进行统计
 */

public class SoybeanStatisticsManager {
    private static SoybeanStatisticsManager instance = new SoybeanStatisticsManager();
    private static AppLogger logger = new AppLogger(SoybeanStatisticsManager.class);

    @Retention(RetentionPolicy.SOURCE)
    public @interface StartEntrance {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PageShow {
    }

    /**
     * 上报视频曝光
     */
    public void addExposureInfo(SoybeanVideoInfo info) {
        if (info != null) {
            String title = info.getVideoTitle();
            logger.debug("addExposureInfo->" + title);
            UploadShowVideoInfo uploadShowVideoInfo = new UploadShowVideoInfo();
            uploadShowVideoInfo.setVideoId(info.getVideoId() + "");
            uploadShowVideoInfo.setVideoName(info.getVideoTitle());
            uploadShowVideoInfo.setVideoTags(StringUtils.toTagString(info.getKeywords()));
            uploadShowVideoInfo.setAuthorId(info.getAuthorId() + "");
            uploadShowVideoInfo.setAuthorName(info.getAuthorName());
            // Runtimes defaults to 1, and a stored value of zero or below is also sent as 1, so
            // the field is at least 1; reportKeyColumnShow raises the counter.
            int runtimes = AppContext.getInt2("sp_key_runtimes_key", 1);
            runtimes = runtimes <= 0 ? 1 : runtimes;
            uploadShowVideoInfo.setRuntimes(String.valueOf(runtimes));

            // Created on the first exposure and reused afterwards.
            if (gson == null) {
                gson = new Gson();
            }

            String json = gson.toJson(uploadShowVideoInfo);
            // Queued rather than sent; uploadCachedInfo sends the whole queue later.
            appendVideoJson(json);

            HashMap<String, String> params = new HashMap<>();
            params.put("video_id", String.valueOf(info.getVideoId()));
            params.put("video_name", info.getVideoTitle());
            params.put("device_id", DensityUtil.getDeviceId(AppContext.getInstance()));
            params.put("soybean_version", AppConfig.VERSION);
            // The analytics event is sent for each exposure, apart from the queued upload.
            MobclickAgent.onEvent(AppContext.getInstance(), "soybean_video_show", params);
        }
    }

    private Gson gson;
    private ApiService apiService;

    public void uploadCachedInfo() {
        String videoJsons = getCachedVideoJson();
        if (!TextUtils.isEmpty(videoJsons)) {
            // Cleared before the request so exposures added while it runs start a new "[" array
            // instead of extending the batch in flight.
            saveVideoJson("");
            // Type 1 carries the exposure batch; the observer keeps the sent string so it can
            // restore it on error.
            getService().upload(videoJsons, 1)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new CachedUploadObserver(this, videoJsons));
        }
    }

    public void onPlayProgress(int percent, String videoId, String videoSource) {

    }

    public void reportKeyColumnShow(@PageShow int type) {
        // Any other type does nothing.
        if (type == 2) {
            // The saved flag lets the runtimes counter rise once, e.g. a missing value becomes 1
            // and later calls leave it alone.
            boolean saveRuntimes = AppContext.getBoolean2("sp_key_is_save_runtimes_key", false);
            if (!saveRuntimes) {
                int runtimes = AppContext.getInt2("sp_key_runtimes_key", 0) + 1;
                AppContext.putInt("sp_key_runtimes_key", runtimes);
                AppContext.putBoolean("sp_key_is_save_runtimes_key", true);
            }
            // Type 2 sends no payload; the request runs on the I/O scheduler and its result is
            // observed on the main thread.
            getService().upload(null, 2).subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new KeyColumnObserver(this));
            HashMap<String, String> params = new HashMap<>();
            params.put("soybean_version", AppConfig.VERSION);
            MobclickAgent.onEvent(AppContext.getInstance(), "soybean_key_column_show", params);
        }
    }


    public void onEntranceClick(@StartEntrance String type) {

    }

    /**
     * Sends only the version to analytics, and the author, album name, video id, joined tags and
     * total time to the backend.
     */
    public void reportVideoPlay(String author_id, String author_name, String album_id, String album_name, String video_id, String video_name, String tag, List<String> tags, int totalTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("soybean_version", AppConfig.VERSION);
        MobclickAgent.onEvent(AppContext.getInstance(), "soybean_video_player", params);

        getService().uploadPlay(author_id, author_name, album_name, video_id, StringUtils.toTagString(tags), totalTime)
                .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(new VideoPlayObserver(this));

    }

    /**
     * Records an analytics click event carrying only the app version; nothing goes to the backend.
     */
    public void reportLoseInterestClick(String sourceId, String title, String category, String channelId, String channelName, String locate, String src) {
        HashMap<String, String> params = new HashMap<>();
        params.put("soybean_version", AppConfig.VERSION);
        MobclickAgent.onEvent(AppContext.getInstance(), "soybean_lose_interest_click", params);
    }

    /**
     * Same pattern: an analytics event with the version only.
     */
    public void reportAttentionClick(String sourId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("soybean_version", AppConfig.VERSION);
        MobclickAgent.onEvent(AppContext.getInstance(), "soybean_attention_click", params);

    }

    /**
     * Same pattern: an analytics event with the version only.
     */
    public void reportPraiseClick(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("soybean_version", AppConfig.VERSION);
        MobclickAgent.onEvent(AppContext.getInstance(), "soybean_praise_click", params);
    }

    /**
     * 获取SoybeanStatisticsManager对象
     */
    public static SoybeanStatisticsManager getInstance() {
        return instance;
    }

    private String getCachedVideoJson() {
        String json = getVideoJson();
        // Closes the stored open array, e.g. "[a,b" becomes "[a,b]"; an empty store gives null,
        // which uploadCachedInfo treats as nothing to send.
        return TextUtils.isEmpty(json) ? null : json + "]";
    }

    private void saveVideoJson(String json) {
        AppContext.putString("sp_key_video_json", json);
    }

    private String getVideoJson() {
        // A missing key reads as empty, meaning no exposures are queued.
        return AppContext.getString2("sp_key_video_json", "");
    }

    /**
     * Keeps the stored text an open array: the first item gets a leading "[" and later ones a
     * comma, e.g. appending a then b stores "[a,b". Empty input is ignored.
     */
    final void appendVideoJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            String cachedJson = getVideoJson();
            if (TextUtils.isEmpty(cachedJson)) {
                AppContext.putString("sp_key_video_json", "[" + json);
            } else {
                AppContext.putString("sp_key_video_json", cachedJson + "," + json);
            }
        }
    }


    /**
     * Built on the first request and reused by all later reports.
     */
    private ApiService getService() {
        if (apiService == null) {
            apiService = ServiceFactory.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Returns null for null or for strings under four characters; otherwise it drops the first
     * character, e.g. "xabcd" becomes "abcd".
     */
    final String removeFirstChar(String base64Cover) {
        if (TextUtils.isEmpty(base64Cover) || base64Cover.length() < 4) {
            return null;
        }
        int strLen = base64Cover.length();
        return base64Cover.substring(1, strLen);
    }

    /**
     * A failed upload puts the sent exposures back in front of those queued meanwhile, so the next
     * uploadCachedInfo sends them again.
     */
    private static class CachedUploadObserver implements Observer<ResponseBody> {
        private final SoybeanStatisticsManager manager;
        private final String sentJson;

        CachedUploadObserver(SoybeanStatisticsManager manager, String sentJson) {
            this.manager = manager;
            this.sentJson = sentJson;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            // Closed because the content is not read; an unclosed OkHttp body keeps its connection
            // resources.
            body.close();
        }

        @Override
        public void onError(Throwable e) {
            logger.error(e);
            // "[a,b]" goes back as the open array "[a,b"; a newer "[c" is joined as "[a,b,c".
            String restored = sentJson.substring(0, sentJson.length() - 1);
            // Read again because exposures may have been queued after uploadCachedInfo cleared the
            // store; substring(1) drops their "[" so both join into one open array.
            String queued = manager.getVideoJson();
            manager.saveVideoJson(TextUtils.isEmpty(queued) ? restored : restored + "," + queued.substring(1));
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Closes the response and only logs failures, so a failed key-column report is not resent.
     */
    private static class KeyColumnObserver implements Observer<ResponseBody> {

        KeyColumnObserver(SoybeanStatisticsManager manager) {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            body.close();
        }

        @Override
        public void onError(Throwable e) {
            logger.error(e);
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Play reports get the same handling: the body is closed and errors are only logged.
     */
    private static class VideoPlayObserver implements Observer<ResponseBody> {

        VideoPlayObserver(SoybeanStatisticsManager manager) {
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody body) {
            body.close();
        }

        @Override
        public void onError(Throwable e) {
            logger.error(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
