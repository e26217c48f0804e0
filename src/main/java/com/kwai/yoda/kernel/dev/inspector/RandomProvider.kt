/*
 * Returns a new java.util.Random on each call, used for WebSocket masking and nonces.
 */
package com.kwai.yoda.kernel.dev.inspector

import java.util.Random

internal object RandomProvider : () -> Random {
    override fun invoke() = Random()
}
