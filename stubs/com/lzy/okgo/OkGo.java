/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry serves here: GET and POST
 * requests with form parameters, run on OkHttp (served).
 */
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

public class OkGo {

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }
}
