/*
 * Adapts a one-argument function into a LiveData Observer that forwards each value. Equality
 * checks the other object's function delegate, and the hash comes from the function, so the two
 * stay consistent.
 */
package com.zalmevik.framework.page.ui.base.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverTwo2(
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
