/*
 * Retrofit interface declaring three absolute-URL endpoints: a GET for ad configuration, a form
 * POST that sends an ad position with portrait values, and a form POST of ad statistics. Each call
 * returns the raw ResponseBody inside an Observable, so callers parse the body themselves.
 */
package com.js.movie;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 描述: 广告配置、统计接口
 */
public interface AdApi {

    /**
     * 广告配置
     */
    @GET("http://api.promohub.example:82/ads/v2/config")
    Observable<ResponseBody> getConfig();

    /**
     * 提交广告位及画像参数
     */
    @FormUrlEncoded
    @POST("http://api.promohub.example:82/ads/v2")
    Observable<ResponseBody> reportAdPosition(@Field("ad_position") int advertPosition,
                                        @Field("portrait") String mPortrait,
                                        @Field("portrait_key") String mPortraitKey,
                                        @Field("ad_custom") String ad_custom);


    /**
     * Sends the statistics as one pre-built string in the stat_data form field, alongside openId
     * and dateKey; no parsing or batching happens here.
     */
    @FormUrlEncoded
    @POST("http://adtj.promohub.example:82/stat-v3/ad")
    Observable<ResponseBody> reportAdStat(
            @Field("openId") String openId,
            @Field("dateKey") String dateKey,
            @Field("stat_data") String data
    );
}
