package com.kwai.bridge.context

import bridge.context.BridgeContext

/**
 * The group is itself a context, with its own modules, services and parent.
 */
open class BridgeContextGroup : AbsBridgeContext() {
  /**
   * The contexts belonging to this group, created on first access.
   */
  val bridgeContextList: ArrayList<BridgeContext> by lazy {
    arrayListOf<BridgeContext>()
  }
}
