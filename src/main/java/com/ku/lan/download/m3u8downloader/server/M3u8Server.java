/*
 * Starts and stops the HLSHttpServer Android service that serves downloaded playlists and segments
 * locally, and builds the base address from that service's static host and port. reset does
 * nothing until init has stored an application context.
 */
package com.ku.lan.download.m3u8downloader.server;

import android.content.Context;
import android.content.Intent;

import com.hls.service.HLSHttpServer;

/**
 * 描述: 离线播放的本机服务。服务本身是 HLSHttpServer（按文件绝对路径提供已下载的 m3u8 和分片），
 * 这里启动、停止它，并给出下载记录里 filePath 的地址前缀。
 */
public class M3u8Server {

    private static Context appContext;

    /** 本机服务的地址前缀，默认 http://127.0.0.4:8688（HLSHttpServer.host / port） */
    public static String getBaseUrl() {
        return "http://" + HLSHttpServer.host + ":" + HLSHttpServer.port;
    }

    public static synchronized void init(Context context) {
        // The application context is stored so the service outlives the calling page and no
        // Activity is held in the static field.
        appContext = context.getApplicationContext();
        appContext.startService(new Intent(appContext, HLSHttpServer.class));
    }

    public static synchronized void reset() {
        if (appContext != null) {
            appContext.stopService(new Intent(appContext, HLSHttpServer.class));
        }
    }
}
