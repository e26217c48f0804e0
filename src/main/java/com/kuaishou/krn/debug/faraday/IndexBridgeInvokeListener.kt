/*
 * Base listener that numbers each bridge call it receives and hands the number, with the call's
 * details, to the subclass's abstract method.
 */
package com.kuaishou.krn.debug.faraday

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeInvokeListener
import com.kwai.robust.PatchProxy

abstract class IndexBridgeInvokeListener : BridgeInvokeListener {
    /**
     * Counts calls for this listener instance only, starting from 0.
     */
    var index = 0
    override fun onBridgeInvoked(
            javaModule: BaseJavaModule?, moduleName: String?, methodName: String?, args: Array<out Any>?
    ) {
        if (PatchProxy.applyVoidFourRefs(javaModule, moduleName, methodName, args, this, IndexBridgeInvokeListener::class.java, "1")) {
            return
        }
        // Pre-increment, so the first call is passed index 1, the second 2, and so on.
        onBridgeInvokedWithIndex(javaModule, moduleName, methodName, args, ++index)
    }

    abstract fun onBridgeInvokedWithIndex(
            javaModule: BaseJavaModule?,
            moduleName: String?,
            methodName: String?,
            args: Array<out Any>?,
            index: Int
    )
}
