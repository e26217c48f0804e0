/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and forwards each changed value to
 * it; as a FunctionAdapter it exposes that function, and both equality and hashing go through it.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.ui

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.Function
import kotlin.jvm.functions.Function1

/**
 * 通用Observer
 */
class FunctionObserver<T>(@JvmField val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Equal to any Observer that is also a FunctionAdapter wrapping an equal function, so two
        // wrappers around the same lambda match, for instance when an observer is looked up for
        // removal.
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Kept consistent with equals: equal delegates give equal hash codes.
        return functionDelegate.hashCode()
    }

    override fun onChanged(data: T) {
        function.invoke(data)
    }
}
