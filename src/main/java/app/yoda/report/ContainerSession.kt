/*
 * Creates a session with a random UUID id, reads the cookie-report switch once, registers itself
 * in SessionRegistry on construction, and records a URL through dispatch.
 */
package app.yoda.report

import app.logging2.Logger2
import app.eventbus.Payload
import java.util.UUID
import webcache.WebViewListeners

class ContainerSession {
    companion object {
        private const val TAG = "ContainerSession"
    }

    val sessionId: String = UUID.randomUUID().toString()
    var callback: WebViewListeners.Callback? = null
    val switchWebViewCookieReport: Boolean = SessionRegistry.config.cookieReportEnabled

    val state = Payload(sessionId, switchWebViewCookieReport)
    var sent = false
        private set

    init {
        SessionRegistry.register(this)
        Logger2.ImLogger.info(TAG, "-- init, $sessionId, switchWebViewCookieReport:$switchWebViewCookieReport")
    }

    fun dispatch(url: String?) {
        // sent turns true before the payload update, so it stays true even if that update throws.
        sent = true
        state.update(url)
    }
}
