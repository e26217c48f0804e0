/*
 * Stand-in for Tencent's X5 web engine SDK (outside code, not served): a load error, with the
 * system WebView's error codes (android.webkit.WebViewClient.ERROR_*).
 */
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
