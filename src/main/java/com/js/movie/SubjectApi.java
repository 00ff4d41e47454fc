/*
 * Subject requests: category cards, paged subject videos and one subject's detail. Each public
 * method adds the app's version name as ver and delegates to the nested Retrofit Api.
 * ServerManager resolves that Api by the outer name SubjectApi, which has no case in baseUrl, so
 * it uses the apiUrl server.
 */
package com.js.movie;

import android.content.Context;

import com.ku.lan.bean.depot.Card;
import com.ku.lan.bean.subject.SjDetail;
import com.ku.lan.bean.subject.SjList;
import com.ku.lan.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 专题：专题分类卡片、专题视频分页、专题详情
 */
public class SubjectApi {

    interface Api {
        @GET("subject/cards")
        Observable<List<Card>> getCards(@Query("ver") String ver);

        @GET("subject/list")
        Observable<SjList> getSubjectVideos(@Query("page") int page, @Query("cid") int cardId,
                                            @Query("size") int size, @Query("ver") String ver);

        @GET("subject/detail")
        Observable<SjDetail> getSubjectDetail(@Query("id") int id, @Query("ver") String ver);
    }

    /**
     * Taken from ServerManager's cache, so every SubjectApi shares the same proxy until the host
     * changes and the cache is cleared.
     */
    private final Api api = ServiceFactory.create(Api.class);

    public Observable<List<Card>> getCards(Context context) {
        return api.getCards(AppUtils.getVersionName(context));
    }

    public Observable<SjList> getSubjectVideos(Context context, int page, int cardId, int size) {
        // The Api takes page, cardId, size and then ver, the same order as this method's
        // parameters after the context.
        return api.getSubjectVideos(page, cardId, size, AppUtils.getVersionName(context));
    }

    public Observable<SjDetail> getSubjectDetail(Context context, int id) {
        return api.getSubjectDetail(id, AppUtils.getVersionName(context));
    }
}
