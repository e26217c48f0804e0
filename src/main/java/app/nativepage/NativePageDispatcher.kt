/*
 * Serves as the single entry point for native page work. Management calls pass straight to a
 * replaceable delegate and do nothing while it is null. Page lifecycle events update the shared
 * hybrid config cache and fan out to the listeners kept for each page key. removePage and
 * onPageDestroy both drop the page's cached config.
 */
package app.nativepage

import app.trace.HybridConfig
import bridge.state.BridgeReadyCheck
import bridge.state.NativePageConfigCache

import com.kwai.performance.fluency.page.monitor.hybrid.nativepage.NativePageEventListener

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object NativePageDispatcher : NativePageManager, NativePageEventListener {

  var delegate: NativePageManager? = null

  /**
   * Copy-on-write lists let listeners be iterated while others are added or removed.
   */
  private var listenersByPage = ConcurrentHashMap<String, CopyOnWriteArrayList<NativePageEventListener>>()


  override fun preparePage(pageKey: String) {
    delegate?.preparePage(pageKey)
  }

  override fun addListener(listener: NativePageEventListener) {
    delegate?.addListener(listener)
  }

  override fun addRequestInterceptor(pageKey: String, interceptor: BridgeReadyCheck) {
    delegate?.addRequestInterceptor(pageKey, interceptor)
  }

  override fun setPageUrl(pageKey: String, url: String?) {
    delegate?.setPageUrl(pageKey, url)
  }

  override fun removePage(pageKey: String) {
    delegate?.removePage(pageKey)
    NativePageConfigCache.hybridConfigs.remove(pageKey)
  }

  override fun markPageReady(pageKey: String) {
    delegate?.markPageReady(pageKey)
  }

  override fun onConfigReceive(nativePageKey: String, config: HybridConfig) {
    NativePageConfigCache.hybridConfigs.put(nativePageKey, config)
    listenersByPage[nativePageKey]?.forEach {
      it.onConfigReceive(nativePageKey, config)
    }
  }

  override fun onPageCreate(nativePageKey: String) {
    listenersByPage[nativePageKey]?.forEach {
      it.onPageCreate(nativePageKey)
    }
  }

  override fun onPageDestroy(nativePageKey: String) {
    // The config goes first and the listeners are told next. Then the key's list is emptied and
    // removed, so later events for this key reach no listener.
    NativePageConfigCache.hybridConfigs.remove(nativePageKey)
    listenersByPage[nativePageKey]?.forEach {
      it.onPageDestroy(nativePageKey)
    }
    listenersByPage[nativePageKey]?.clear()
    listenersByPage.remove(nativePageKey)
  }

  override fun onPageFinishDraw(nativePageKey: String) {
    listenersByPage[nativePageKey]?.forEach {
      it.onPageFinishDraw(nativePageKey)
    }

  }
}
