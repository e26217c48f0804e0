/*
 * Invokes the bridge synchronously on the caller's thread, inside BridgeTrace start and end, and
 * routes exceptions through handleError. If handleError rethrows, the exception reaches the caller
 * after the trace has ended.
 */
package bridge.invoke2

import bridge.context.BridgeRequestContext
import bridge.trace.BridgeTrace
import bridge2.BridgeHandler
import bridge2.LoadCallback

internal class SafeBridgeInvoker : BridgeErrorHandler {

    override fun <T> invokeBridge(
        bridgeContext: BridgeRequestContext,
        bridge: BridgeHandler<T>,
        paramsStr: String,
        callback: LoadCallback<T>?
    ) {
        BridgeTrace.start(bridgeContext)
        try {
            bridge.invoke(resolveBridgeContext(bridgeContext, bridge), paramsStr, callback)
        } catch (exception: Exception) {
            handleError(exception, bridgeContext, paramsStr, callback)
        } finally {
            BridgeTrace.end(bridgeContext)
        }
    }
}
