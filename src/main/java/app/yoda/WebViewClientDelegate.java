/*
 * Static callbacks for the WebView page lifecycle: creation, load start, load finish, HTTP error
 * and load error. Each takes the client object first and the WebView second. Every body is empty,
 * so calling any of them has no effect.
 */
package app.yoda;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.kwai.yoda.bridge.g_2;

public final class WebViewClientDelegate {

    public static void onPageCreated(g_2.c_2 client, WebView view) {
    }

    public static void onPageStarted(g_2.c_2 client, WebView view, String url, Bitmap favIcon) {
    }

    public static void onPageFinished(g_2.c_2 client, WebView view, String url, boolean isOverride) {
    }

    public static void onReceivedHttpError(
            g_2.c_2 client,
            WebView view,
            WebResourceRequest request,
            WebResourceResponse errorResponse
    ) {
    }

    public static void onReceivedError(
            g_2.c_2 client,
            WebView view,
            int errorCode,
            String description,
            String failingUrl
    ) {
    }
}
