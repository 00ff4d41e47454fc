/*
 * Retrofit endpoints for rankings: the ranking list for a type, and a paged, filterable video list
 * for one ranking. SortService has no case in ServerManager.baseUrl, so it uses the default apiUrl
 * server.
 */
package com.js.movie;

import com.ku.lan.bean.VideoInfo;
import com.ku.lan.bean.WebCardInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 排行榜：榜单分类和榜单视频
 */
public interface SortService {

    @GET("sort/list")
    Observable<List<WebCardInfo>> getSortList(@Query("type") int type);

    @GET("sort/videos")
    Observable<List<VideoInfo>> getVideoList(@Query("wc_id") int wcId, @Query("page") int page, @Query("filter") int filterId);
}
