/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): a certificate error of a
 * page, read from the system WebView's android.net.http.SslError.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
