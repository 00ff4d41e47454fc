/*
 * Connects the update library's HttpManager to OkGo. GET and POST requests return the response
 * body as text through one shared callback adapter. Downloads save to the given path and file
 * name, forwarding the start, progress, result file and error.
 */
package com.meltavik.look.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * 版本更新的网络请求，用 OkGo 完成
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>get(url).params(params).execute(new UpdateStringCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>post(url).params(params).execute(new UpdateStringCallback(callBack));
    }

    /**
     * Inside this class the simple name FileCallback means the inherited HttpManager.FileCallback,
     * which shadows the import, so the OkGo class is written out in full below.
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart() {
                callback.onBefore();
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Passes along OkGo's completed fraction and the total size in bytes.
                callback.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(String.valueOf(response.getException()));
            }
        });
    }

    /**
     * Shared by asyncGet and asyncPost. The update library's Callback gets the body on success and
     * the exception's text on failure, and a missing exception becomes the string "null".
     */
    private static class UpdateStringCallback extends StringCallback {
        private final Callback callBack;

        UpdateStringCallback(Callback callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(Response<String> response) {
            callBack.onResponse(response.body());
        }

        @Override
        public void onError(Response<String> response) {
            callBack.onError(String.valueOf(response.getException()));
        }
    }
}
