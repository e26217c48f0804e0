/*
 * Receives bridge profiling callbacks and logs two of them to ImLogger under the "krn_bridge" tag:
 * the end of a method lookup and the end of an invocation. Each message carries the namespace and
 * method name. Every other callback only forwards to the ProfilerListener default. Each method
 * first offers the call to PatchProxy, passing a key string that is distinct for each method in
 * this class, and returns at once if the patch layer handles it.
 */
package com.zalmevik.component.krn.bridge

import bridge.context.BridgeRequestContext
import com.kwai.bridge.profiler.ProfilerListener
import com.kwai.robust.PatchProxy
import app.logging2.Logger2.ImLogger

class BridgeProfilerListener : ProfilerListener {
    override fun onBridgeFindStart(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "4")) {
            return
        }
        super.onBridgeFindStart(bridgeContext)
    }

    override fun onBridgeFindEnd(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "1")) {
            return
        }
        // Example: "find ns.method <dispatchTime> from <source>". Invoke-end carries only receiveTime.
        ImLogger.log("krn_bridge", "find ${bridgeContext.nameSpace}.${bridgeContext.methodName} ${bridgeContext.dispatchTime} from ${bridgeContext.source}")
    }

    override fun onBridgeInvokeStart(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "5")) {
            return
        }
        super.onBridgeInvokeStart(bridgeContext)
    }

    /**
     * The message starts with "invoke" instead of "find", so the two kinds of line can be told
     * apart in the shared tag.
     */
    override fun onBridgeInvokeEnd(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "2")) {
            return
        }
        ImLogger.log("krn_bridge", "invoke ${bridgeContext.nameSpace}.${bridgeContext.methodName} ${bridgeContext.receiveTime}")
    }


    override fun onBridgeLazyLoadEnd(bridgeContext: BridgeRequestContext, loaded: Boolean) {
        // This is the only hook here that checks PatchProxy.isSupport first. Because &&
        // short-circuits, applyVoidTwoRefs is never called when support is false, and the super
        // call then runs.
        if (PatchProxy.isSupport(BridgeProfilerListener::class.java) && PatchProxy.applyVoidTwoRefs(bridgeContext, loaded, this, BridgeProfilerListener::class.java, "6")) {
            return
        }
        super.onBridgeLazyLoadEnd(bridgeContext, loaded)
    }

    override fun onBridgeLazyLoadStart(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "7")) {
            return
        }
        super.onBridgeLazyLoadStart(bridgeContext)
    }

    override fun onBridgeStart(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "8")) {
            return
        }
        super.onBridgeStart(bridgeContext)
    }

    override fun onBridgeEnd(bridgeContext: BridgeRequestContext) {
        if (PatchProxy.applyVoidOneRefs(bridgeContext, this, BridgeProfilerListener::class.java, "3")) {
            return
        }
        super.onBridgeEnd(bridgeContext)
    }

}
