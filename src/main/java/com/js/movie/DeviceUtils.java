/*
 * Decides from the system UI mode whether this device is a television, and blocks projection when
 * it is.
 */
package com.js.movie;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.ku.lan.AppContext;

/**
 * 描述: 本机类型判断，决定播放器里是否给出投屏按钮
 */
public class DeviceUtils {

    /** 本机是电视（电视盒子） */
    public static boolean isTvDevice() {
        UiModeManager uiModeManager = (UiModeManager) AppContext.getInstance().getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV, so projection stays allowed.
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** 电视本身就是投屏的目标，不再往外投屏 */
    public static boolean isProjectionBlocked() {
        return isTvDevice();
    }
}
