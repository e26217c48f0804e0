/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that passes each value to it, and
 * takes equality and hash from that function.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 辅助 Observer 注册
 */
internal class FunctionObserver<T>(
    private val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal delegate, so two
     * wrappers of the same bound reference, such as ::handleListSuccess on one fragment, count as
     * one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
