/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): a request the page makes,
 * as WebViewClient sees it. The X5 WebView stand-in hands on the system WebView's request.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
