/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): the X5 core's extra calls.
 * The stand-in never loads the X5 core, so WebView.getX5WebViewExtension() is always null.
 */
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
