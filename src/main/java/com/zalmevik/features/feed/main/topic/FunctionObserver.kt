/*
 * Adapts a Kotlin function to a LiveData Observer that forwards each value to it; two observers
 * count as equal when they wrap equal functions, so LiveData can match them.
 */
package com.zalmevik.features.feed.main.topic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 将函数包装为 Observer，相等性按被包装的函数判断
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
