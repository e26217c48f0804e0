/*
 * Exposes a React Native module, CookieManager, that gives JavaScript the cookie string for a URL
 * from the shared KRN runtime.
 */
package com.kuaishou.krn.bridges.kds

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.base.KrnBridge

@ReactModule(name = "CookieManager")
class CookieManagerBridge(reactContext: ReactApplicationContext) :
    KrnBridge(reactContext) {
  override fun getName(): String {
    return "CookieManager"
  }

  /**
   * Marked as blocking, so JavaScript receives the value directly instead of a promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun getCookie(url: String?): String? {
    return KrnManager.get().runtime.cookieManager.getCookie(url)
  }
}
