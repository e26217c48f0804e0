package com.zalmevik.features.social.drabefen.module.campus.detail.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equal when both wrap the same function, so two wrappers of one lambda count as one observer.
 * hashCode follows the same rule.
 */
class FunctionObserver(val function: (Boolean?) -> Unit) : Observer<Boolean?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>) {
            if (other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Boolean?) {
        function.invoke(value)
    }

}
