/*
 * A singleton one-argument function that ignores the value it receives.
 */
package com.zalmevik.framework.common.tools.barrage.extension

internal object DidSetOldValueObservingAction : (Any?) -> Unit {
    override fun invoke(oldValue: Any?) {}
}
