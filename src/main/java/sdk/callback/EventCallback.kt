/*
 * Receives statistics events as a collector ID and a message.
 */
package sdk.callback

//统计回调
interface EventCallback {
    fun onEvent(collectorId: String, msg: String)
}
