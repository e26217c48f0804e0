/*
 * Same design as FunctionObserver: it adapts a one-argument function to a LiveData Observer and
 * bases equals and hashCode on the wrapped function. It is a separate class of its own, so the
 * PatchProxy calls name FunctionObserverAlt.
 */
package app.music5

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAlt(function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    private val function: Function1<Any?, Unit> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.applyOneRefs(other, this, FunctionObserverAlt::class.java, "1")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Boolean
        }
        // A FunctionObserver wrapping the same function also passes this check, because only the
        // Observer and FunctionAdapter interfaces are tested.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.apply(null, this, FunctionObserverAlt::class.java, "2")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Number).toInt()
        }
        return getFunctionDelegate().hashCode()
    }
}
