/*
 * Mutable carrier for one bridge call's namespace, command, params and callback id, with a handled
 * flag that markHandled sets before returning the same instance so calls can be chained.
 */
package com.kwai.yoda.kernel.bridge

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.jvm.JvmField

class BridgeInvokeContext(
    @JvmField var namespace: String? = null,
    @JvmField var command: String? = null,
    @JvmField var params: String? = null,
    @JvmField var callbackId: String? = null
) {
    
    @JvmField
    var handled = false
    
    fun markHandled(): BridgeInvokeContext {
        handled = true
        return this
    }
    
    /**
     * The params are left out of this string.
     */
    override fun toString(): String =
        "[namespace: $namespace - command: $command - callbackId: $callbackId]"
    
    /**
     * With SOURCE retention the annotation is dropped at compile time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
    annotation class BatchBridgeType {
        companion object {
            const val TYPE_BRIDGE_CENTER = "bridgecenter"
            const val TYPE_YODA = "yoda"
        }
    }
}
