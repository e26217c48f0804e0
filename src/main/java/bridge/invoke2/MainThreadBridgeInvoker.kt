/*
 * Runs each bridge invocation on the main thread, tracing it and sending failures through
 * handleError.
 */
package bridge.invoke2

import android.os.Handler
import android.os.Looper
import bridge.context.BridgeRequestContext
import bridge.trace.BridgeTrace
import bridge2.BridgeHandler
import bridge2.LoadCallback

/**
 * jsbridge线程分发类
 */
internal class MainThreadBridgeInvoker : BridgeErrorHandler {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun <T> invokeBridge(
        bridgeContext: BridgeRequestContext,
        bridge: BridgeHandler<T>,
        paramsStr: String,
        callback: LoadCallback<T>?
    ) {
        // Off the main thread the work is posted, so invokeBridge returns before the bridge runs.
        // An exception rethrown by handleError then surfaces on the main looper instead of in the
        // caller.
        runOnMainThread {
            BridgeTrace.start(bridgeContext)
            try {
                bridge.invoke(
                    resolveBridgeContext(bridgeContext, bridge),
                    paramsStr,
                    callback
                )
            } catch (exception: Exception) {
                handleError(exception, bridgeContext, paramsStr, callback)
            } finally {
                BridgeTrace.end(bridgeContext)
            }
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        // A call that is already on the main looper runs inline instead of waiting behind queued
        // messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
