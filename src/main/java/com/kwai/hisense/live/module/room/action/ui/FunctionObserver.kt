/*
 * Adapts a (Any?) -> Unit lambda into an androidx Observer whose equality and hash follow the
 * wrapped function, so two wrappers around one lambda count as the same observer.
 */
package com.kwai.hisense.live.module.room.action.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // When PatchProxy returns anything other than the PatchProxyResult class object, that
        // value replaces the normal comparison. hashCode uses the same check.
        val applyOneRefs = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as Boolean
        }
        // Equal only to another Observer that is also a FunctionAdapter with an equal delegate,
        // which keeps equals consistent with the delegate-based hashCode.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        val applyOneRefs = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        if (applyOneRefs != PatchProxyResult::class.java) return (applyOneRefs as Number).toInt()
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
