/*
 * Reacts to network-change broadcasts by mapping the connection to one of two state codes and
 * mirroring it into AppConfig.noWifi. Only when the code differs from the static last-seen value
 * does it store the new code, resume downloads on a return to wifi and post a NetworkEvent.
 */
package com.ku.lan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ku.lan.AppConfig;
import com.ku.lan.bean.event.NetworkEvent;
import com.ku.lan.db.bean.DownloadVideoInfo;
import com.ku.lan.db.help.DownLoadHelp;
import com.ku.lan.download.DownloadManager2;
import com.ku.lan.util.NetworkUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {


    /**
     * Static, so the value survives across receiver instances. Starting at 821 means a first
     * broadcast on wifi posts nothing, while a first broadcast off wifi posts an event with isWifi
     * false.
     */
    public static int networkState = 821;// 记录网络状态 821为wifi，769为非wifi

    @Override
    public void onReceive(Context context, Intent intent) {
        int newNetworkState = 821;
        if (!NetworkUtil.isWifiConnected(context)) {
            newNetworkState = 769;
        }
        // Updated on every broadcast, even when the state has not changed.
        AppConfig.noWifi = newNetworkState == 769;
        if (newNetworkState != networkState) {
            networkState = newNetworkState;

            List<DownloadVideoInfo> downLoadInfoList = DownLoadHelp.HELP.loadLoadingAll();
            // Needs at least one entry and the new state 821; a change to 769 never restarts
            // anything.
            if (downLoadInfoList != null && downLoadInfoList.size() >= 1 && newNetworkState == 821) {
                // 回到 wifi：继续未完成的下载
                DownloadManager2.getInstance().startAll(downLoadInfoList);
            }
            NetworkEvent event = new NetworkEvent();
            event.setWifi(newNetworkState == 821);
            EventBus.getDefault().post(event);
        }
    }
}
