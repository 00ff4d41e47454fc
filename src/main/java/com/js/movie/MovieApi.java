/*
 * Retrofit endpoints for video details, episodes, play information and filtered library pages.
 * getPlayInfo, parseMovie and parseVideo are one request under three names. getMovie hits the same
 * path through a synchronous Call, so RxJava 1 callers get an rx.Observable. Library queries add
 * the app's version name from the given Context.
 */
package com.js.movie;

import android.content.Context;

import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.VPlayResult;
import com.ku.lan.bean.VideoDesResult;
import com.ku.lan.bean.subject.SjList;
import com.ku.lan.util.AppUtils;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 影视接口：详情、剧集、播放地址解析、片库筛选
 */
public class MovieApi {

    interface Api {
        @GET("video/des")
        Observable<VideoDesResult> getVideoDes(@Query("id") String id, @Query("index") String index);

        @GET("video/episodes")
        Observable<VPlayResult> getEpisodes(@Query("id") String id);

        @GET("video/play")
        Observable<MovieResult> getPlayInfo(@Query("id") String id, @Query("index") String index);

        /**
         * Same path as getPlayInfo, but returned as a Call so that getMovie can execute it
         * synchronously.
         */
        @GET("video/play")
        Call<MovieResult> play(@Query("id") String id, @Query("index") String index);

        @GET("depot/list")
        Observable<SjList> fetchDepot(@Query("genres") String genres, @Query("area") String area,
                                      @Query("time") String time, @Query("cat") int categoryId,
                                      @Query("page") int page, @Query("ver") String ver);
    }

    private final Api api = ServiceFactory.create(Api.class);

    public Observable<VideoDesResult> getVideoDes(String id, String index) {
        return api.getVideoDes(id, index);
    }

    public Observable<VPlayResult> getEpisodes(String id) {
        return api.getEpisodes(id);
    }

    public Observable<MovieResult> getPlayInfo(String id, String index) {
        return api.getPlayInfo(id, index);
    }

    public Observable<MovieResult> parseMovie(String id, String index) {
        return getPlayInfo(id, index);
    }

    public Observable<MovieResult> parseVideo(String id, String index) {
        return getPlayInfo(id, index);
    }

    /**
     * 给使用 RxJava 1 订阅者的页面
     */
    public rx.Observable<MovieResult> getMovie(String id, String index) {
        // fromCallable runs the blocking execute only on subscription, on the subscriber's thread.
        // Retrofit's body() is null for a non-2xx response, so such a response arrives as a null
        // value rather than an error, while network failures arrive as onError.
        return rx.Observable.fromCallable(() -> api.play(id, index).execute().body());
    }

    public Observable<SjList> fetchDepot(Context context, String genres, String area, String time, int categoryId, int page) {
        return api.fetchDepot(genres, area, time, categoryId, page, AppUtils.getVersionName(context));
    }
}
