package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the Tencent X5 browser engine's chrome-client types
 * (com.tencent.smtt.export.external.interfaces.IX5WebChromeClient), which no registry serves.
 */
public interface IX5WebChromeClient {

    /** Told when the page's full-screen (video) view is to be closed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
