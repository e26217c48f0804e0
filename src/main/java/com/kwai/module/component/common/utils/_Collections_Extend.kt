/*
 * Removes every element matching the predicate through the iterator; returns true if any was
 * removed, and false for no matches or an empty collection.
 */
package com.kwai.module.component.common.utils

inline fun <T> MutableIterable<out T>.removeBy(predicate: (T) -> Boolean): Boolean {
    var removed = false
    with(iterator()) {
        while(hasNext()) {
            if (predicate(next())) {
                remove()
                removed = true
            }
        }
    }
    return removed
}
