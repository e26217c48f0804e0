/*
 * Turns a one-argument function into an androidx Observer, forwarding each changed value to it.
 * Equality and hashing rest on the wrapped function alone, so separate wrappers of one function
 * are interchangeable wherever observers are compared with equals.
 */
package com.zalmevik.framework.page.ui.base.fragment

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserverB(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, LambdaObserverB::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Other observer classes that are FunctionAdapters can compare equal, e.g. a
        // LambdaObserverC holding the same function.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, LambdaObserverB::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
