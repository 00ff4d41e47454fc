package com.js.movie;

import io.reactivex.functions.Function;

/**
 * 描述: 不抛受检异常的 Rx map 函数
 */
public interface MapFunction<T, R> extends Function<T, R> {

    @Override
    R apply(T t);
}
