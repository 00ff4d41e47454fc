/*
 * Fetches the live channel list and a channel's play address. Each request carries the app's
 * version name, read from the given Context, and the Observables are returned unsubscribed for the
 * caller to schedule.
 */
package com.js.movie;

import android.content.Context;

import com.ku.lan.bean.MovieResult;
import com.ku.lan.bean.live.LiveResult;
import com.ku.lan.util.AppUtils;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 直播频道列表和直播播放地址
 */
public class LiveApi {

    interface Api {
        @GET("live/list")
        Observable<LiveResult> getLiveList(@Query("ver") String ver);

        @GET("live/play")
        Observable<MovieResult> getPlayUrl(@Query("id") int id, @Query("ver") String ver);
    }

    private final Api api = ServiceFactory.create(Api.class);

    public Observable<LiveResult> getLiveList(Context context) {
        return api.getLiveList(AppUtils.getVersionName(context));
    }

    /**
     * The play address comes back as a MovieResult, the same type that MovieApi uses for video
     * play information.
     */
    public Observable<MovieResult> getPlayUrl(Context context, int id) {
        return api.getPlayUrl(id, AppUtils.getVersionName(context));
    }
}
