/*
 * Groups two empty source-retention annotations, one for player states and one for screen states.
 */
package com.ku.lan.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayerEnums {

    // 播放器的状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState {
    }

    // 屏幕的状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenState {
    }

}
