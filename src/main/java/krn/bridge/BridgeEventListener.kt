/*
 * Receives bridge events and results as ReadableMap values, and is told when a KrnContext is
 * attached or detached.
 */
package krn.bridge

import app.krn.context.KrnContext
import com.facebook.react.bridge.ReadableMap

interface BridgeEventListener {
    fun onBridgeEvent(map: ReadableMap)
    fun onBridgeResult(map: ReadableMap)
    fun onContextAttached(krnContext: KrnContext)
    fun onContextDetached(krnContext: KrnContext)
}
