/*
 * Adapts a plain function into a lifecycle Observer whose equality and hash come from the wrapped
 * function. Two wrappers around the same function therefore compare equal. onChanged simply
 * forwards each value to the function.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将函数适配为 Observer，按所包装的函数判断相等
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // When PatchProxy returns a value other than the PatchProxyResult class marker, that value
        // is the answer and the own logic is skipped.
        val result = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Any Observer that is also a FunctionAdapter can match, even of another class, as long as
        // both delegates are equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Hashing the delegate keeps hashCode consistent with equals, so equal wrappers hash
        // alike.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
