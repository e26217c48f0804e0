/*
 * Another singleton zero-argument function whose invocation performs no work.
 */
package com.zalmevik.framework.common.tools.barrage.extension

internal object ObservingActionTwo : () -> Unit {
    override fun invoke() {}
}
