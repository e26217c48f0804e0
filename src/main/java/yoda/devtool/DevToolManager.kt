/*
 * Forwards dev-tool operations to an optional DevToolBridge delegate. When delegate is null,
 * connectDevTool yields an Observable that fails with YodaException code 125013. In that case the
 * enabled and connected checks report false, session and URL lookups return null, and event and
 * unregister calls do nothing.
 */
package yoda.devtool

import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.kernel.container.YodaWebView
import com.kwai.yoda.kernel.dev.DevToolClientEvent
import io.reactivex.Observable
import connection.DownloadResult

/**
 * 开发工具Manager，用于类之间进行消息传递，独立项目通过实现接口来实现连接调试
 *
 */
object DevToolManager {

  private var delegate: DevToolBridge? = null
  private var enabled: Boolean = false

  fun connectDevTool(ip: String, port: String, wsAddressPrefix: String): Observable<DownloadResult> {
    // The error reaches subscribers through the Observable rather than being thrown from this
    // call.
    return delegate?.requestPackage(ip, port, wsAddressPrefix) ?: Observable.error(YodaException(125013, "The dev tool is disabled"))
  }

  fun getSession(webView: YodaWebView): WebViewSession? {
    return delegate?.getWebViewBridge(webView)
  }

  fun getSessionId(): String? {
    return delegate?.getSessionId()
  }

  fun getWebSocketUrl(): String? {
    return delegate?.getPageUrl()
  }

  fun isDevToolEnabled(): Boolean {
    return delegate?.isEnabled() ?: false
  }

  fun isDevToolConnected(): Boolean {
    return delegate?.isConnected() ?: false
  }

  fun onClientEvent(event: DevToolClientEvent) {
    delegate?.sendEvent(event)
  }

  fun onServerEvent(event: DevToolClientEvent) {
    delegate?.receiveEvent(event)
  }

  fun unregisterWebView(webViewId: String) {
    delegate?.evaluate(webViewId)
  }
}
