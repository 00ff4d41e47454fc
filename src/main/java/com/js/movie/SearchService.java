/*
 * Search requests for hot recommendations and keyword search. Both send the app's version name as
 * the ver query.
 */
package com.js.movie;

import android.content.Context;

import com.ku.lan.bean.search.SVideo;
import com.ku.lan.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 搜索：热门推荐和按关键字搜索
 */
public class SearchService {

    interface Api {
        @GET("search/hot")
        Observable<List<SVideo>> hot(@Query("ver") String ver);

        @GET("search")
        Observable<List<SVideo>> search(@Query("key") String key, @Query("ver") String ver);
    }

    /**
     * ServerManager resolves this nested Api by its outer class name, SearchService, which has no
     * case of its own in baseUrl, so these calls go to ServerUrls.apiUrl.
     */
    private final Api api = ServiceFactory.create(Api.class);

    public Observable<List<SVideo>> request(Context context) {
        return api.hot(AppUtils.getVersionName(context));
    }

    public Observable<List<SVideo>> search(Context context, String key) {
        return api.search(key, AppUtils.getVersionName(context));
    }
}
