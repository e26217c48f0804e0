/*
 * Reads an element without throwing: an index outside 0 until size, such as -1 or size, is passed
 * to the callback and null is returned.
 */
package com.zalmevik.framework.common.tools.barrage.extension

/**
 * 安全获取列表值
 */
inline fun <T> ArrayList<T>.safeListIndex(index: Int, doSomething: (index: Int) -> Unit = {}): T? {
    return if (index >= 0 && index < this.size) {
        this[index]
    } else {
        doSomething.invoke(index)
        null
    }
}
