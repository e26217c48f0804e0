/*
 * Adapts a plain function into a LiveData Observer and passes each update straight to it.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.ui

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Two wrappers are equal when they wrap the same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
