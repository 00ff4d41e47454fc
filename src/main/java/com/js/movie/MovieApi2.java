/*
 * Declares the Retrofit endpoints for short videos: the column list, paged videos by column, by
 * author and related to a video, a single recommend lookup, an attention check, and form-encoded
 * POSTs for follow, like and remove. Every method returns an RxJava Observable, so a request is
 * only sent once a caller subscribes. ServerManager.baseUrl picks this interface's server by its
 * simple name and maps it to ServerUrls.tgUrl, so renaming the interface would move it to the
 * default server.
 */
package com.js.movie;

import com.ku.lan.bean.FollowBloggerResult;
import com.ku.lan.bean.InspectAttentionResult;
import com.ku.lan.bean.SoybeanChannelResult;
import com.ku.lan.bean.SoybeanColumnList;
import com.ku.lan.bean.SoybeanHomeResult;
import com.ku.lan.bean.SoybeanVideoListResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述: 短视频接口：栏目、栏目视频、作者视频、点赞、关注、不感兴趣、相关推荐
 */
public interface MovieApi2 {

    @GET("short/columns")
    Observable<List<SoybeanColumnList>> getColumnList();

    @GET("short/videos")
    Observable<SoybeanHomeResult> getColumnVideos(@Query("column") int columnId, @Query("page") int page);

    @GET("short/author")
    Observable<SoybeanHomeResult> getAuthorVideos(@Query("author_id") int authorId, @Query("page") int page);

    @GET("short/related")
    Observable<SoybeanHomeResult> loadVideos(@Query("video_id") String videoId, @Query("page") int page);

    @GET("short/recommend")
    Observable<SoybeanVideoListResult> getDetail(@Query("id") String id);

    @GET("short/attention")
    Observable<InspectAttentionResult> inspectAttention();

    @FormUrlEncoded
    @POST("short/follow")
    Observable<FollowBloggerResult> followAuthor(@Field("author_id") int authorId, @Field("author_name") String authorName,
                                                 @Field("type") int type);

    @FormUrlEncoded
    @POST("short/follow")
    Observable<FollowBloggerResult> followBlogger(@Field("author_id") int authorId, @Field("author_name") String authorName,
                                                  @Field("type") int type);

    @FormUrlEncoded
    @POST("short/like")
    Observable<SoybeanChannelResult> likeVideo(@Field("video_id") String videoId, @Field("author_id") int authorId,
                                               @Field("author_name") String authorName, @Field("keywords") String keywords);

    /**
     * All reasons go in the single reasonIds String, so the caller must join several ids into it.
     * Unlike the other POSTs, author_id is sent here as a String.
     */
    @FormUrlEncoded
    @POST("short/remove")
    Observable<SoybeanChannelResult> removeVideo(@Field("reason_ids") String reasonIds, @Field("video_id") String videoId,
                                                 @Field("video_title") String videoTitle, @Field("reason") String reason,
                                                 @Field("author_id") String authorId, @Field("author_name") String authorName);
}
