/*
 * WebView for the app's Yoda pages. It adds a marker carrying the app channel to the extra
 * user-agent string. It ties JS bridge calls to the hosting fragment through a
 * FragmentBridgeContext, and keeps that fragment for the view's whole lifetime.
 */
package com.kwai.hisense.feature.h5.yoda

import android.content.Context
import androidx.fragment.app.Fragment
import app.util6.AppContextHolder
import bridge.context.BridgeContext
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import yoda.bridge.FragmentBridgeContext

class ImvYodaWebView(context: Context, private val fragment: Fragment)
  : YodaBaseWebView(context) {
  override fun getExtraUA(): String {
    val result = PatchProxy.apply(null, this, ImvYodaWebView::class.java, "1")
    if (result != PatchProxyResult::class.java) {
      return result as String
    }
    val userAgentExpand = " yoda imv/${AppContextHolder.channel}$"
    return userAgentExpand
  }

  override fun getBridgeContext(): BridgeContext {
    val result = PatchProxy.apply(null, this, ImvYodaWebView::class.java, "2")
    if (result != PatchProxyResult::class.java) {
      return result as BridgeContext
    }
    // A new FragmentBridgeContext is made on each call, each one wrapping the same fragment.
    return FragmentBridgeContext(fragment)
  }

}
