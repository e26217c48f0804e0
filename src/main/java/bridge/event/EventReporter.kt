package bridge.event

import bridge.context.BridgeContext
import bridge.permission.PermissionResult

/**
 * What a bridge context hands out (BridgeContext.getEventReporter) to vet calls: the bridge
 * center asks each context from the caller's up through its parents whether [nameSpace].[methodName]
 * may run for [context], and the first denial stops the call.
 */
interface EventReporter {
    fun check(context: BridgeContext?, nameSpace: String, methodName: String): PermissionResult
}
