package com.zalmevik.features.common.setting.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that wraps a function; equality and hash code follow the wrapped function.
 */
class LiveDataObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(p0: T) {
        function(p0)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        // An object that is not both an Observer and a FunctionAdapter is never equal, even if it
        // would call the same code.
        if (other is Observer<*> && other is FunctionAdapter) return functionDelegate == other.functionDelegate
        return false
    }

    /**
     * Hashing the same delegate that equals compares keeps equal wrappers at equal hash codes.
     */
    override fun hashCode() = functionDelegate.hashCode()

}
