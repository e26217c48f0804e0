/*
 * Adapts a stored function to a LiveData Observer: onChanged casts it to a one-argument lambda and
 * calls it with each value. Equality accepts any object that is both an Observer and a
 * FunctionAdapter exposing an equal function, and the hash code is that function's own, so equal
 * adapters also hash alike.
 */
package app.live.observer

import androidx.lifecycle.Observer
import app.function.adapter.FunctionAdapter
import kotlin.Function
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Observer that forwards each value to [function]; equal to any observer adapter wrapping the same function.
 */
class FunctionObserver<T>(
    private val function: Function<T>
) : Observer<T>, FunctionAdapter {
    override val functionDelegate get() = function

    override fun onChanged(value: T) {
        // The cast only checks for a one-argument function type, so a function of another arity
        // fails here with a ClassCastException at the first emitted value.
        @Suppress("UNCHECKED_CAST")
        (function as (T) -> Unit).invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        return function.hashCode()
    }
}
