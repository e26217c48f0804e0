/*
 * Wraps a lambda as an Observer whose equality and hash follow the wrapped function.
 */
package com.kwai.hisense.features.social.im.module.session_top.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把函数包装成 Observer，按被包装的函数判断相等
 */
class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers compare equal when they wrap the same function, and only objects that are both
     * Observer and FunctionAdapter can match.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.getFunctionDelegate()
    } else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()


    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
