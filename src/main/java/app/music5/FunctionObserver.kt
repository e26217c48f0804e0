/*
 * Wraps a Kotlin function as a LiveData Observer, passing every changed value to it. Through
 * FunctionAdapter it exposes the function as its delegate, and equals and hashCode both use that
 * delegate. Two wrappers of the same function therefore compare equal and hash alike.
 */
package app.music5

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    private val function: Function1<Any?, Unit> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Boolean
        }
        // Equality needs the other object to be both an Observer and a FunctionAdapter with an
        // equal delegate. Any other object compares unequal.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }
        return getFunctionDelegate().hashCode()
    }
}
