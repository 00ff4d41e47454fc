package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the GDT ad SDK's content-stream article (com.qq.e.ads.contentad.ContentData).
 * The stand-in stream is empty, so none is handed out.
 */
public interface ContentData extends ContentAdData {

    ContentType getContentType();

    String getTitle();

    String getFrom();

    String getElapseTime();

    int getPlayCount();

    boolean isBigPic();

    List<String> getImages();

    void onExpouse(View view);

    void onClick(View view);
}
