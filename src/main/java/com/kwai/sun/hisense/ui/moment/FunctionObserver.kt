/*
 * Adapts a one-argument Kotlin function to an androidx Observer and forwards each onChanged value
 * to it. Equality and hashing both go through the wrapped function. Two FunctionObserver instances
 * built around the same function are therefore equal and share a hash code.
 */
package com.kwai.sun.hisense.ui.moment

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
        private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Unless PatchProxy supplies a result, this is equal only to an object that is both an
     * Observer and a FunctionAdapter with an equal function delegate. Any other type, including
     * null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        val patchProxy =
                PatchProxy.applyOneRefs(
                        other,
                        this,
                        FunctionObserver::class.java,
                        "1")
        if (patchProxy != PatchProxyResult::class.java) {
            return patchProxy as Boolean
        } else {
            if (other is Observer<*>
                && other is FunctionAdapter) {
                return this.getFunctionDelegate() ==
                        other.getFunctionDelegate()
            }
            return false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * This hashes the same delegate that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        val patchProxy =
                PatchProxy.apply(
                        null,
                        this,
                        FunctionObserver::class.java,
                        "2")
        if (patchProxy != PatchProxyResult::class.java) {
            return (patchProxy as Number).toInt()
        } else {
            return this.getFunctionDelegate()
                .hashCode()
        }
    }
}
