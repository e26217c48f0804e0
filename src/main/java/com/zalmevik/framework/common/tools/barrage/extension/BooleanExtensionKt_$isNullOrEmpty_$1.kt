/*
 * Returns true for a null or empty list, first running the callback with that same list; a
 * non-empty list returns false without calling it.
 */
package com.zalmevik.framework.common.tools.barrage.extension

fun <T> ArrayList<T>?.isNullOrEmpty(doSomething: (ArrayList<T>?) -> Unit = {}): Boolean {
    return if (this == null || this.isEmpty()) {
        doSomething.invoke(this)
        true
    } else {
        false
    }
}
