package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/**
 * Stand-in for the Tencent X5 browser engine's extra settings
 * (com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension).
 */
public interface IX5WebViewExtension {

    Object invokeMiscMethod(String method, Bundle args);
}
