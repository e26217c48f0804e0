/*
 * Adapts a plain function to a LiveData Observer, forwarding every onChanged value to it. Two
 * observers are equal when both are FunctionAdapter observers wrapping equal functions, and the
 * hash follows the function.
 */
package com.kwai.hisense.live.module.createroom.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成 LiveData 的 [Observer]，相等性按包装的函数判断
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate() = function
    override fun onChanged(t: T) = function(t)

    override fun equals(other: Any?): Boolean {
        if (other !is FunctionAdapter || other !is Observer<*>) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
