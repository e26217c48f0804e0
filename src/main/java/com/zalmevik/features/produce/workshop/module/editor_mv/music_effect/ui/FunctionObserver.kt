/*
 * Wraps a plain Kotlin function as a lifecycle Observer whose onChanged forwards each value to
 * that function. Equality and hash code both follow the wrapped function, so two wrappers around
 * one function compare equal and hash alike.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as Boolean

        // Any observer that implements FunctionAdapter with an equal delegate counts as equal, not
        // only another FunctionObserver.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        if (result != PatchProxyResult::class.java) return (result as Number).toInt()

        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
