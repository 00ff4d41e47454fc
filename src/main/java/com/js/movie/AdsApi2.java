/*
 * Front for a second set of Retrofit endpoints: a version check, an ad fetch, per-location ad
 * config, a card list, hot videos, a video description and a click report. Each public fetch
 * returns its Observable unsubscribed, so the caller picks the threads and triggers the request;
 * fetchAdConfig is just another name for getAdConfig. The click report instead goes straight
 * through AdsApi.send, which sends it at once on the io scheduler and ignores the reply.
 */
package com.js.movie;

import com.ku.lan.bean.AdsInfo;
import com.ku.lan.bean.PhAdResult;
import com.ku.lan.bean.VersionInfo;
import com.ku.lan.bean.VideoDesResult;
import com.ku.lan.bean.VideoInfo;
import com.ku.lan.bean.depot.Card;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述: 配置服务接口：版本检查、广告位配置、卡片列表、视频推荐
 */
public class AdsApi2 {

    interface Api {
        @GET("app/version")
        Observable<VersionInfo> checkVersion(@Query("type") int type);

        @GET("ad/get")
        Observable<PhAdResult> fetchAd(@Query("pid") String pid, @Query("from") int from);

        @GET("ad/config")
        Observable<AdsInfo> getAdConfig(@Query("location") String location);

        @GET("card/list")
        Observable<List<Card>> getCards();

        @GET("video/hot")
        Observable<List<VideoInfo>> loadList();

        @GET("video/des")
        Observable<VideoDesResult> loadById(@Query("id") String id);

        @FormUrlEncoded
        @POST("ad/click")
        Observable<ResponseBody> click(@Field("gp") String gp, @Field("id") int id, @Field("from") int from);
    }

    /**
     * ServiceFactory turns the interface into a service when each AdsApi2 is constructed.
     */
    private final Api api = ServiceFactory.create(Api.class);

    public Observable<VersionInfo> checkVersion(int type) {
        return api.checkVersion(type);
    }

    public Observable<PhAdResult> fetchAd(String pid, int from) {
        return api.fetchAd(pid, from);
    }

    public Observable<AdsInfo> getAdConfig(String location) {
        return api.getAdConfig(location);
    }

    public Observable<AdsInfo> fetchAdConfig(String location) {
        return getAdConfig(location);
    }

    public Observable<List<Card>> getCards() {
        return api.getCards();
    }

    public Observable<List<VideoInfo>> loadList() {
        return api.loadList();
    }

    public Observable<VideoDesResult> loadById(String id) {
        return api.loadById(id);
    }

    /**
     * Returns nothing: any error goes to ErrorLogger rather than to the caller.
     */
    public void reportAdClick(String gp, int id, int from) {
        AdsApi.send(api.click(gp, id, from));
    }
}
