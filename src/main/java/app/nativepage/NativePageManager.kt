/*
 * Management operations on native pages identified by a string key, covering setup, listeners,
 * request interceptors, URL, readiness and removal.
 */
package app.nativepage

import bridge.state.BridgeReadyCheck

import com.kwai.performance.fluency.page.monitor.hybrid.nativepage.NativePageEventListener

interface NativePageManager {

  fun preparePage(pageKey: String)

  fun addListener(listener: NativePageEventListener)

  fun addRequestInterceptor(pageKey: String, interceptor: BridgeReadyCheck)

  fun setPageUrl(pageKey: String, url: String?)

  fun removePage(pageKey: String)

  fun markPageReady(pageKey: String)
}
