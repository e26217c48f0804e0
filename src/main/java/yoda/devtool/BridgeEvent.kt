package yoda.devtool

import com.kwai.yoda.kernel.dev.DevToolClientEvent

/**
 * A bridge call as the dev tool is told of it: the call's namespace, command and params, and the
 * data that went with it (the request's or the response's), carried as the event's info.
 */
open class BridgeEvent(
    @JvmField val namespace: String?,
    @JvmField val command: String?,
    @JvmField val params: String?,
    @JvmField val data: String?
) : DevToolClientEvent() {

    init {
        param = EventParams().also {
            it.eventInfo = mapOf(
                "namespace" to namespace,
                "command" to command,
                "params" to params,
                "data" to data
            )
        }
    }
}
