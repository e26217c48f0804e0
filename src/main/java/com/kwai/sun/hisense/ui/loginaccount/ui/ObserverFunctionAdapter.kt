/*
 * Wraps a Kotlin lambda as a LiveData Observer whose identity is the wrapped function.
 */
package com.kwai.sun.hisense.ui.loginaccount.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Lets a Kotlin function act as a LiveData observer
class ObserverFunctionAdapter<T>(private val function: (t: T) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Any Observer that is also a FunctionAdapter equals this one when both wrap the same
     * function, so two wrappers around one lambda compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: T) {
        function(t)
    }
}
