/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each value to it.
 * Equality and hash code come from the wrapped function, so two wrappers of the same function
 * compare equal.
 */
package com.zalmevik.framework.page.ui.base.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverFour2(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        return other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
