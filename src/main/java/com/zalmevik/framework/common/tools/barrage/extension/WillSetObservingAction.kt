/*
 * Singleton zero-argument function; calling invoke runs an empty body.
 */
package com.zalmevik.framework.common.tools.barrage.extension

internal object WillSetObservingAction : () -> Unit {
    override fun invoke() {}
}
