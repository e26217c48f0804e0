/*
 * Singleton zero-argument function object whose invoke does nothing at all.
 */
package com.zalmevik.framework.common.tools.barrage.extension

internal object ObservingAction : () -> Unit {
    override fun invoke() {}
}
