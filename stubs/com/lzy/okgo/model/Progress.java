/*
 * Stand-in for OkGo's download progress (com.lzy.okgo): the share done (0..1) and the total size.
 */
package com.lzy.okgo.model;

public class Progress {

    public float fraction;
    public long totalSize;

    public Progress(float fraction, long totalSize) {
        this.fraction = fraction;
        this.totalSize = totalSize;
    }
}
