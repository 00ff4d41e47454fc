/*
 * Relays browser state to the main screen: the open-window count, whether back and forward are
 * possible, and a request to hide the window manager. One listener of each kind is kept, and
 * setting a new one replaces the old. Any event sent while no listener is set is dropped.
 */
package com.meltavik.look;

import listener.NavigationStateListener;
import listener.StackSizeListener;

/**
 * 浏览器控制：把窗口数量和前进后退状态交给主界面
 */
public class BrowserController {

    private static BrowserController instance;

    private StackSizeListener stackSizeListener;
    private NavigationStateListener navigationStateListener;

    /**
     * The instance is created lazily, and the method is synchronized so that two threads can't
     * each build one.
     */
    public static synchronized BrowserController getInstance() {
        if (instance == null) {
            instance = new BrowserController();
        }
        return instance;
    }

    public void setStackSizeListener(StackSizeListener listener) {
        this.stackSizeListener = listener;
    }

    public void setNavigationStateListener(NavigationStateListener listener) {
        this.navigationStateListener = listener;
    }

    public void updateNavigation(boolean canGoBack, boolean canGoForward) {
        if (navigationStateListener != null) {
            navigationStateListener.onNavigationStateChanged(canGoBack, canGoForward);
        }
    }

    public void onStackSizeChanged(int size) {
        if (stackSizeListener != null) {
            stackSizeListener.onStackSizeChanged(size);
        }
    }

    /**
     * 回到主页时收起窗口管理
     */
    public void onHomeShown() {
        if (stackSizeListener != null) {
            stackSizeListener.hideStackManager();
        }
    }
}
