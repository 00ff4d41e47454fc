/*
 * Retrofit endpoints for image-set detail and for news lists. getList and getVideoList hit the
 * same path with different parameter sets, both paging by size, mode, page and last_id.
 */
package com.js.movie;

import com.ku.lan.bean.ImgSetResult;
import com.ku.lan.bean.ItemInfo;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 资讯接口：图集列表、短视频列表、图集内容
 */
public interface ImgSetApi {

    @GET("imgset/detail")
    Observable<ImgSetResult> fetchImgSet(@Query("cat") int catId, @Query("id") int id);

    @GET("news/list")
    Observable<List<ItemInfo>> getList(@Query("cat") int catId, @Query("screen") String screenInfo,
                                       @Query("uid") String userId, @Query("size") int size,
                                       @Query("mode") int mode, @Query("page") int page, @Query("last_id") int lastId);

    /**
     * Same news/list path as getList, but this one sends the app version instead of the screen
     * info.
     */
    @GET("news/list")
    Observable<List<ItemInfo>> getVideoList(@Query("cat") int catId, @Query("uid") String deviceId,
                                            @Query("ver") String version, @Query("size") int size,
                                            @Query("mode") int direction, @Query("last_id") int anchor, @Query("page") int page);
}
