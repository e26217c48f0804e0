/*
 * Hooks for the phases of a bridge call: the whole call, lazy loading, finding and invoking. Only
 * the find-end and invoke-end hooks lack empty default bodies, so every implementer must override
 * them.
 */
package com.kwai.bridge.profiler

import bridge.context.BridgeRequestContext

interface ProfilerListener {
    fun onBridgeStart(innerBridgeContext: BridgeRequestContext) {}

    fun onBridgeEnd(innerBridgeContext: BridgeRequestContext) {}

    fun onBridgeLazyLoadStart(innerBridgeContext: BridgeRequestContext) {}

    fun onBridgeLazyLoadEnd(innerBridgeContext: BridgeRequestContext, isFound: Boolean) {}

    fun onBridgeFindStart(innerBridgeContext: BridgeRequestContext) {}

    fun onBridgeFindEnd(innerBridgeContext: BridgeRequestContext)

    fun onBridgeInvokeStart(innerBridgeContext: BridgeRequestContext) {}

    fun onBridgeInvokeEnd(innerBridgeContext: BridgeRequestContext)
}
