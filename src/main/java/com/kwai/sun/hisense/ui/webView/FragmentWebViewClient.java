/*
 * Controls page navigation and load events for the fragment's WebView. Only http and https links
 * are loaded, in the same view. Load progress is shared with WebViewChromeClient through the
 * fragment's vLoadProgress bar: this class shows the bar when a page starts, and the chrome client
 * hides it at 100 percent. Certificate errors end the load.
 */
package com.kwai.sun.hisense.ui.webView;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FragmentWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    FragmentWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Non-http(s) schemes are swallowed
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                return true;
            }
        } catch (Exception e) {
            // A null url throws here, so false hands that navigation back to the WebView.
            return false;
        }
        // Loads in place and returns true, so the link opens here and not outside the app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown again on every load, because onProgressChanged hid it at 100.
        fragment.vLoadProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load on any certificate error, with no prompt.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
