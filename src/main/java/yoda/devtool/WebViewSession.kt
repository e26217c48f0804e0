/*
 * Base class for a dev-tool session bound to one YodaWebView, with start, stop, pause and resume
 * hooks.
 */
package yoda.devtool

import com.kwai.yoda.kernel.container.YodaWebView

abstract class WebViewSession(val webview: YodaWebView) {
    abstract fun start()

    abstract fun getConfig(): DevToolMessageHandler?

    abstract fun stop()

    abstract fun pause()

    abstract fun resume()
}
