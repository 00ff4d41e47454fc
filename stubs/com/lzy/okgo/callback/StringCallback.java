/*
 * Stand-in for OkGo's text callback (com.lzy.okgo): the body as a string.
 */
package com.lzy.okgo.callback;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) {
            throw new java.io.IOException("HTTP " + response.code());
        }
        return response.body().string();
    }
}
