/*
 * Runs willSet and then didSet with the old value, only when old and new values differ by equals;
 * equal values run neither.
 */
package com.zalmevik.framework.common.tools.barrage.extension

inline fun <T> didSetOldValueObserving(
    oldValue: T,
    newValue: T,
    willSet: () -> Unit,
    didSet: (T) -> Unit = {}
) {
    if (oldValue != newValue) {
        willSet.invoke()
        didSet.invoke(oldValue)
    }
}
