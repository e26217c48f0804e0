/*
 * Maps string ids to weakly held YodaWebViews, so registered views can still be garbage collected.
 * An id keeps its first view until unregisterWebView removes it.
 */
package app.webview2

import com.kwai.yoda.kernel.container.YodaWebView
import java.lang.ref.WeakReference

object WebViewRegistry {

    val webViews = mutableMapOf<String, WeakReference<YodaWebView>>()

    fun registerWebView(webViewId: String, webView: YodaWebView) {
        if (!webViews.containsKey(webViewId)) {
            webViews[webViewId] = WeakReference(webView)
        }
    }

    fun unregisterWebView(webViewId: String) {
        webViews.remove(webViewId)
    }
}
