package com.kwai.hisense.live.module.room.action.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hash both use the wrapped function, so two wrappers of the same lambda match
     * when an observer is removed.
     */
    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        val applyOneRefs = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (applyOneRefs != PatchProxyResult::class.java) {
            return applyOneRefs as Boolean
        }
        // Any Observer that is also a FunctionAdapter is compared by delegate, not just this
        // class.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        val applyOneRefs = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        return if (applyOneRefs != PatchProxyResult::class.java) (applyOneRefs as Number).toInt() else functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
