/*
 * Single Retrofit call for guess-you-like results, with first sent as a query flag.
 */
package com.js.movie;

import com.ku.lan.bean.LikeResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 描述: 猜你喜欢
 */
public interface LikeApi {

    @GET("like/list")
    Observable<LikeResult> fetchGuessYouLike(@Query("first") boolean first);
}
