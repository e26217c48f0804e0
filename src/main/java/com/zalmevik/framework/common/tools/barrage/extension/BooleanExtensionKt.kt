/*
 * Null checks on any receiver, with an optional action run only when non-null.
 */
package com.zalmevik.framework.common.tools.barrage.extension

fun <T> T?.isNotNull(block: (T) -> Unit = {}) = when {
    !isNull() -> block(this!!).let { true }
    else -> false
}

/**
 * [T]对象是否为null
 */
fun <T> T?.isNull() = this == null
