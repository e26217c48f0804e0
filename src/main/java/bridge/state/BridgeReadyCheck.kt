/*
 * Declares one read-only Boolean property for implementations to supply.
 */
package bridge.state

/**
 * jsbridge就绪状态检查类，用来判断jsbridge是否就绪
 */
interface BridgeReadyCheck {
    val isReady: Boolean
}
