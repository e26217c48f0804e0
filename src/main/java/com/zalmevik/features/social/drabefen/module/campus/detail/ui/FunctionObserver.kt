/*
 * Lets a Kotlin lambda serve as a LiveData Observer. Because equals and hashCode defer to that
 * lambda, LiveData treats two wrappers of one lambda as the same observer.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function; equality follows the wrapped function
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that also implements FunctionAdapter, not only FunctionObserver, so
        // comparison rests on the delegate alone.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
