/*
 * Holds one bridge call's namespace, method name, raw params and optional policy, plus mutable
 * timing and outcome fields; lookups go to the given primary context, with the global context as
 * fallback.
 */
package bridge.context

import bridge.config.BridgePolicy
import com.kwai.bridge.finder.BridgeSource

/**
 * 类似持有全链路核心时间戳；
 */
class BridgeRequestContext(
        primary: BridgeContext?,
        globalContext: BridgeContext,
        val nameSpace: String,
        val methodName: String,
        private val params: String,
        val policy: BridgePolicy? = null
) : ChainedBridgeContext(primary, globalContext) {
    /**
     * Every timestamp starts at 0 until a caller records it.
     */
    var startTime: Long = 0
    var parseTime: Long = 0
    var dispatchTime: Long = 0
    var resultTime: Long = 0
    var sendTime: Long = 0
    var receiveTime: Long = 0
    var error: Throwable? = null
    var finishTime: Long = 0
    var readyTime: Long = 0
    var waitTime: Long = 0
    var failReason: String? = null
    private var retryCount = 0
    private var sequence = 0
    var source = BridgeSource.UN_KNOW
    var extra = ""
}
