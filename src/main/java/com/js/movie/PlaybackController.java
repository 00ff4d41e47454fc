/*
 * Sends AVTransport commands (set URI, play, pause, stop) through the control point to the cast
 * device held by DeviceRegistry. Each accepted command is reported in a broadcast restricted to
 * this app, whose action is ACTION_PREFIX plus the UPnP TransportState. Each public command first
 * looks up the AVTransport service and then the control point. If either is missing, the Callback
 * gets onFailure with a local message and nothing is sent. Otherwise the result arrives later,
 * through the success or failure override of the Cling action, after execute has returned.
 */
package com.js.movie;

import android.content.Intent;
import android.text.TextUtils;

import com.ku.lan.AppContext;
import com.ku.lan.projection.entity.DLANPlayState;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;

/**
 * 描述: 控制选中投屏设备的播放。设备接受命令后，以广播报出它到达的播放状态
 * （action 前缀 + UPnP 的 TransportState：playing、paused_playback、stopped、transitioning）
 */
public class PlaybackController {

    /**
     * Result of one command. onFailure receives either a local message or the device's default
     * error text.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Receivers register for this prefix plus a state name, for example the prefix followed by
     * paused_playback after an accepted Pause.
     */
    private static final String ACTION_PREFIX = "com.sample.androidupnpdemo.action.";

    /** 1 播放，2 暂停，3 停止；由收到的状态广播设置，初始为停止 */
    @DLANPlayState.DLANPlayStates
    private int state = 3;

    public int getState() {
        return state;
    }

    public void setState(@DLANPlayState.DLANPlayStates int state) {
        this.state = state;
    }

    /** 把地址投给设备，设备接受后开始播放 */
    public void playUrl(String url, String title, final Callback callback) {
        // transport() has already called onFailure when it returns null, so returning here avoids
        // reporting the failure twice.
        Service service = transport(callback);
        if (service == null) {
            return;
        }
        // Setting the URI alone doesn't start playback. On success this broadcasts transitioning
        // and then issues Play, so this callback's onSuccess comes only from that Play, after the
        // playing broadcast.
        execute(new SetAVTransportURI(service, url, metadata(url, title)) {
            @Override
            public void success(ActionInvocation invocation) {
                report("transitioning");
                play(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(defaultMsg);
            }
        }, callback);
    }

    public void play(final Callback callback) {
        Service service = transport(callback);
        if (service == null) {
            return;
        }
        execute(new Play(service) {
            @Override
            public void success(ActionInvocation invocation) {
                done("playing", callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(defaultMsg);
            }
        }, callback);
    }

    public void pause(final Callback callback) {
        Service service = transport(callback);
        if (service == null) {
            return;
        }
        execute(new Pause(service) {
            @Override
            public void success(ActionInvocation invocation) {
                done("paused_playback", callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(defaultMsg);
            }
        }, callback);
    }

    public void stop(final Callback callback) {
        Service service = transport(callback);
        if (service == null) {
            return;
        }
        execute(new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                done("stopped", callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                callback.onFailure(defaultMsg);
            }
        }, callback);
    }

    /**
     * Shared lookup used by every command. It reports the failure itself and returns null, so
     * callers must stop when they get null.
     */
    private static Service transport(Callback callback) {
        Service service = DeviceRegistry.getInstance().getAVTransportService();
        if (service == null) {
            callback.onFailure("请先选择投屏设备");
        }
        return service;
    }

    /**
     * Without a control point the action is dropped and the callback fails once. With one, the
     * action's own success or failure override completes the callback.
     */
    private static void execute(ActionCallback action, Callback callback) {
        ControlPoint controlPoint = DeviceRegistry.getInstance().getControlPoint();
        if (controlPoint == null) {
            callback.onFailure("投屏服务未启动");
            return;
        }
        controlPoint.execute(action);
    }

    /**
     * The state broadcast is sent first, then the caller is told the command succeeded.
     */
    private static void done(String transportState, Callback callback) {
        report(transportState);
        callback.onSuccess();
    }

    private static void report(String transportState) {
        AppContext context = AppContext.getInstance();
        // setPackage limits delivery to receivers inside this app's package.
        Intent intent = new Intent(ACTION_PREFIX + transportState);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** 随地址一起交给设备的 DIDL-Lite 描述，电视据此显示片名 */
    private static String metadata(String url, String title) {
        // Title and url are HTML-escaped so characters such as & or < can't break the DIDL-Lite
        // XML; a null title becomes an empty dc:title.
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + TextUtils.htmlEncode(title == null ? "" : title) + "</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:video/*:*\">" + TextUtils.htmlEncode(url) + "</res>"
                + "</item></DIDL-Lite>";
    }
}
