/*
 * Adapts an (Any?) -> Unit function to a LiveData Observer, forwarding each value to it. It
 * exposes the function through FunctionAdapter, so equality and hashing follow the function rather
 * than the wrapper.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two observers are equal when they wrap the same function.
class FunctionDelegateObserver(
    val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.applyOneRefs(other, this, FunctionDelegateObserver::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // Any Observer that is also a FunctionAdapter compares by its delegate, not only this
        // class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.apply(null, this, FunctionDelegateObserver::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            // The patch result arrives as a Number and is narrowed to Int.
            return (patchResult as Number).toInt()
        }
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
