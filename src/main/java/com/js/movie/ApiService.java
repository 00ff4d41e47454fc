/*
 * Retrofit interface for a user's menu of saved videos, which can be listed or deleted by uid. It
 * also has two statistics uploads: a data string with a type, and a play record with author,
 * album, video, tags and total time.
 */
package com.js.movie;

import com.ku.lan.bean.SubVBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述: 应用服务接口：片单（收藏的视频）和短视频统计上报
 */
public interface ApiService {

    @GET("menu/list")
    Observable<List<SubVBean>> getMenuVideos(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("menu/delete")
    Observable<ResponseBody> deleteMenuVideos(@Field("uid") String uid, @Field("ids") List<Integer> ids);

    @FormUrlEncoded
    @POST("stat/upload")
    Observable<ResponseBody> upload(@Field("data") String data, @Field("type") int type);

    @FormUrlEncoded
    @POST("stat/play")
    Observable<ResponseBody> uploadPlay(@Field("author_id") String authorId, @Field("author_name") String authorName,
                                        @Field("album_name") String albumName, @Field("video_id") String videoId,
                                        @Field("tags") String tags, @Field("total_time") int totalTime);
}
