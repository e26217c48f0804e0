package bridge.config

/**
 * How one bridge call runs: on the main thread or not, and whether the bridge center handles its
 * invoke errors (otherwise they are rethrown to the caller).
 */
interface BridgePolicy {
    val isHandled: Boolean

    fun runOnMainThread(): Boolean
}
