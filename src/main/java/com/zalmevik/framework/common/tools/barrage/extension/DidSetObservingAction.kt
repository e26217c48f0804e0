/*
 * A shared singleton zero-argument function whose invoke body does nothing.
 */
package com.zalmevik.framework.common.tools.barrage.extension

internal object DidSetObservingAction : () -> Unit {
    override fun invoke() {}
}
