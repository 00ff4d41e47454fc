/*
 * Retrofit calls for the user's menu: adding sends a CollectInfo as the request body, and removing
 * sends a uid and a list of ids as form fields.
 */
package com.js.movie;

import com.ku.lan.bean.CollectInfo;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述: 收藏（加入片单、移出片单）
 */
public interface CollectApi {

    @POST("menu/add")
    Observable<ResponseBody> addCollect(@Body CollectInfo info);

    @FormUrlEncoded
    @POST("menu/delete")
    Observable<ResponseBody> removeCollect(@Field("uid") String uid, @Field("ids") List<Integer> ids);
}
