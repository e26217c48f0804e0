/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): how the app answers a
 * certificate error, handed on to the system WebView's handler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
