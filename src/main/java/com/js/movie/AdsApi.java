/*
 * Wraps a Retrofit-declared ad service in which one GET fetches ads for a slot and two form POSTs
 * report clicks and impressions. The many getAd-style and click-style methods all lead to those
 * same calls, so they differ only in name. Reports go through send, which subscribes at once on
 * the io scheduler and discards the reply. AdsApi2 reuses send for its own click report.
 */
package com.js.movie;

import com.ku.lan.bean.PhAdResult;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述: 自家广告接口：按广告位(pid)和来源取广告，上报点击和曝光（上报不等结果）
 */
public class AdsApi {

    interface Api {
        @GET("ad/get")
        Observable<PhAdResult> getAd(@Query("pid") String pid, @Query("from") int from);

        @FormUrlEncoded
        @POST("ad/click")
        Observable<ResponseBody> click(@Field("gp") String gp, @Field("id") int id, @Field("from") int from);

        @FormUrlEncoded
        @POST("ad/show")
        Observable<ResponseBody> show(@Field("id") int id, @Field("planid") String planId,
                                      @Field("zoneid") String zoneId, @Field("from") int from);
    }

    /**
     * Built by ServiceFactory once for each AdsApi instance, when the field is initialised.
     */
    private final Api api = ServiceFactory.create(Api.class);

    public Observable<PhAdResult> getAd(String pid, int from) {
        return api.getAd(pid, from);
    }

    public Observable<PhAdResult> getAdInfo(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> fetchAdInfo(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> getAdsInfo(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> load(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> loadAd(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> loadAds(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> requestAd(String pid, int from) {
        return getAd(pid, from);
    }

    public Observable<PhAdResult> requestAds(String pid, int from) {
        return getAd(pid, from);
    }

    /**
     * Fire-and-forget: the caller gets no result and no error, and failures reach only
     * ErrorLogger.
     */
    public void reportClick(String gp, int id, int from) {
        send(api.click(gp, id, from));
    }

    public void reportAdClick(String gp, int id, int from) {
        reportClick(gp, id, from);
    }

    public void clickAd(String gp, int id, int from) {
        reportClick(gp, id, from);
    }

    public void reportAdExposure(int id, String planId, String zoneId, int from) {
        send(api.show(id, planId, zoneId, from));
    }

    /**
     * The request goes out only here, because a Retrofit Observable does nothing until it is
     * subscribed. Each successful body is closed to release the connection, and errors are logged
     * instead of thrown to the caller.
     */
    static void send(Observable<ResponseBody> report) {
        report.subscribeOn(IoScheduler.io()).subscribe(ResponseBody::close, ErrorLogger::log);
    }
}
