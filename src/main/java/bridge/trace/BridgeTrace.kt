package bridge.trace

import android.os.SystemClock
import bridge.context.BridgeRequestContext
import com.kwai.bridge.BridgeCenter
import com.kwai.bridge.profiler.ProfilerListener

/**
 * Records the stages of one bridge call on its request context and tells the configured profiler
 * listener, when the config opens the profiler. Start stages store the clock; the matching end
 * stage turns it into the stage's duration: dispatchTime (finding the handler), waitTime (loading
 * a lazy module), receiveTime (running the handler).
 */
object BridgeTrace {

    private fun now() = SystemClock.elapsedRealtime()

    private fun profiler(): ProfilerListener? {
        val config = BridgeCenter.config ?: return null
        return if (config.openProfiler) config.profilerListener else null
    }

    @JvmStatic
    fun traceStart(context: BridgeRequestContext) {
        context.startTime = now()
        profiler()?.onBridgeStart(context)
    }

    @JvmStatic
    fun traceEnd(context: BridgeRequestContext) {
        context.finishTime = now()
        profiler()?.onBridgeEnd(context)
    }

    @JvmStatic
    fun onFindStart(context: BridgeRequestContext) {
        context.parseTime = now()
        profiler()?.onBridgeFindStart(context)
    }

    @JvmStatic
    fun onFindEnd(context: BridgeRequestContext) {
        context.dispatchTime = now() - context.parseTime
        profiler()?.onBridgeFindEnd(context)
    }

    @JvmStatic
    fun start(context: BridgeRequestContext) {
        context.sendTime = now()
        profiler()?.onBridgeInvokeStart(context)
    }

    @JvmStatic
    fun end(context: BridgeRequestContext) {
        context.resultTime = now()
        context.receiveTime = context.resultTime - context.sendTime
        profiler()?.onBridgeInvokeEnd(context)
    }

    @JvmStatic
    fun onBridgeInvoke(context: BridgeRequestContext?) {
        context ?: return
        context.readyTime = now()
        profiler()?.onBridgeLazyLoadStart(context)
    }

    @JvmStatic
    fun onBridgeLoaded(context: BridgeRequestContext?, found: Boolean) {
        context ?: return
        context.waitTime = now() - context.readyTime
        if (!found) {
            context.failReason = "bridge not loaded"
        }
        profiler()?.onBridgeLazyLoadEnd(context, found)
    }
}
