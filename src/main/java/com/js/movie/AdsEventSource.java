/*
 * Declares the endpoints for card pages, home cards, channels, guess-you-like and app config,
 * sending the calling app's version name as the ver query on all of them except guess-you-like.
 * The data methods hand back unsubscribed Observables for the caller to schedule. getSubjectCards
 * duplicates getCardsByType, and attach duplicates with. register is the one method that
 * subscribes by itself: it fetches the config on the io scheduler and stores the raw body text in
 * AppContext.
 */
package com.js.movie;

import android.content.Context;

import com.ku.lan.AppContext;
import com.ku.lan.bean.CardBean;
import com.ku.lan.bean.LikeResult;
import com.ku.lan.bean.channel.CResult;
import com.ku.lan.db.bean.CardInfo;
import com.ku.lan.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 首页卡片、频道、猜你喜欢和应用配置的数据来源；请求带上调用方所在应用的版本号
 */
public class AdsEventSource {

    interface Api {
        @GET("card/page")
        Observable<CardBean> getCards(@Query("cid") int cid, @Query("ts") long ts, @Query("ver") String ver);

        @GET("card/page")
        Observable<CardBean> getCardsByType(@Query("type") String type, @Query("ver") String ver);

        @GET("card/home")
        Observable<List<CardInfo>> getHomeCards(@Query("ver") String ver);

        @GET("channel/list")
        Observable<CResult> getChannels(@Query("ver") String ver);

        @GET("like/list")
        Observable<LikeResult> guessYouLike(@Query("first") boolean first);

        @GET("app/config")
        Observable<ResponseBody> getConfig(@Query("ver") String ver);
    }

    private final Api api = ServiceFactory.create(Api.class);

    /**
     * start is sent to the server as the ts query, next to the cid.
     */
    public Observable<CardBean> getCards(Context context, int cid, long start) {
        return api.getCards(cid, start, AppUtils.getVersionName(context));
    }

    public Observable<CardBean> getCardsByType(Context context, String type) {
        return api.getCardsByType(type, AppUtils.getVersionName(context));
    }

    public Observable<CardBean> getSubjectCards(Context context, String type) {
        return getCardsByType(context, type);
    }

    public Observable<List<CardInfo>> getHomeCards(Context context) {
        return api.getHomeCards(AppUtils.getVersionName(context));
    }

    public Observable<CResult> with(Context context) {
        return api.getChannels(AppUtils.getVersionName(context));
    }

    public Observable<CResult> attach(Context context) {
        return with(context);
    }

    /**
     * first is passed on unchanged as a query flag, and no version is sent with this request.
     */
    public Observable<LikeResult> request(boolean first) {
        return api.guessYouLike(first);
    }

    /**
     * 拉取应用配置（广告位、热门、好玩、版本等），存入 AppContext 的缓存，下次启动时由 loadConfigFromCache 读出
     */
    public void register(Context context) {
        // body.string() reads the whole body on the io thread. If it or saveConfig throws, the
        // error reaches ErrorLogger through the subscriber's error path, and nothing is saved.
        api.getConfig(AppUtils.getVersionName(context))
                .subscribeOn(IoScheduler.io())
                .subscribe(body -> AppContext.getInstance().saveConfig(body.string()), ErrorLogger::log);
    }
}
