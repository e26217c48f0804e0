/*
 * Adapts a typed lambda into a LiveData Observer of the same type, passing each value through.
 * Equality and hashing follow the lambda once a PatchProxy hook declines to answer.
 */
package com.zalmevik.framework.page.ui.base.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class SubscriptionObserver<T>(@JvmField val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Hotfix hook: PatchProxyResult.class means no patch handled the call
        val result = PatchProxy.applyOneRefs(other, this, SubscriptionObserver::class.java, "1")
        return if(result !== PatchProxyResult::class.java){
            result as Boolean
        }else{
            // Type arguments are not compared, so SubscriptionObserver(f) equals
            // ReceiverObserver(f) if both hold f.
            other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, SubscriptionObserver::class.java, "2")
        // Without a patch, the lambda's hash keeps this consistent with equals.
        return if (result !== PatchProxyResult::class.java)
            (result as Number).toInt()
        else functionDelegate.hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
