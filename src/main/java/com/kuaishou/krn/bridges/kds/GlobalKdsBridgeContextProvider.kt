/*
 * Supplies one process-wide bridge context for KDS bridge APIs, built on first access.
 */
package com.kuaishou.krn.bridges.kds

import com.kuaishou.krn.KrnManager
import kdsbridge.BridgeContext
import kds.bridge.CompositeBridgeContext
import kdsbridge.DefaultBridgeContext

/**
 * 单例类，用于为 KDS Bridge API 提供对应的 Context。
 */
object GlobalKdsBridgeContextProvider {
  fun getBridgeContext(): BridgeContext {
    return mDefaultGlobalKdsBridgeContext
  }

  /**
   * Pairs the runtime's KDS_BRIDGE_CONTEXT entry, which may be null, with a DefaultBridgeContext.
   * Lazy initialisation delays reading the runtime until first use.
   */
  val mDefaultGlobalKdsBridgeContext: CompositeBridgeContext by lazy {
    val bridgeContext = KrnManager.get().runtime.contextMap["KDS_BRIDGE_CONTEXT"] as BridgeContext?
    CompositeBridgeContext(
      bridgeContext,
      DefaultBridgeContext()
    )
  }
}
