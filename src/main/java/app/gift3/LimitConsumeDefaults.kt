/*
 * Default limit-consume hooks: the total is always zero, the room and fragment hooks do nothing,
 * and shouldShowLimitConsume always answers false.
 */
package app.gift3

import androidx.fragment.app.Fragment

internal fun getLimitConsumeTotal(callback: GiftPanelCallback): Long {
    return 0L
}

internal fun onLimitConsumeRoom(callback: GiftPanelCallback, roomId: String, amount: Long) {
    // No-op by default
}

internal fun onLimitConsumeFragment(callback: GiftPanelCallback, fragment: Fragment?) {
    // No-op by default
}

internal fun shouldShowLimitConsume(callback: GiftPanelCallback, fragment: Fragment?, source: Int, list: List<*>?): Boolean {
    return false
}

internal fun callInterfaceWithDefault(callback: GiftPanelCallback, error: Throwable?, canRetry: Boolean = true): Boolean {
    // A null error returns false without calling handleError; otherwise the callback's answer
    // decides.
    return error != null && callback.handleError(error, canRetry)
}
