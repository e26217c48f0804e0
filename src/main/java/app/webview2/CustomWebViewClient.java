/*
 * WebViewClient subclass that overrides nothing, so it inherits all default behaviour.
 */
package app.webview2;

import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {
}
