/*
 * Adapts a Kotlin function taking a nullable value into a lifecycle Observer, and bases equality
 * and hashing on the wrapped function so that two wrappers around the same function count as one
 * observer.
 */
package com.kwai.hisense.live.module.room.main.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
  private val function: Function1<T?, *>
) : Observer<T?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(value: T?) {
    function.invoke(value)
  }

  override fun equals(other: Any?): Boolean {
    // Robust hotfix hook: a loaded patch may supply the result
    val patched = PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
    if (patched !== PatchProxyResult::class.java) {
      return patched as Boolean
    }
    // Any other value, null included, is unequal; a match needs an Observer that also exposes a
    // function delegate.
    if (other is Observer<*> && other is FunctionAdapter) {
      return getFunctionDelegate() == other.getFunctionDelegate()
    }
    return false
  }

  override fun hashCode(): Int {
    // Robust hotfix hook: a loaded patch may supply the result
    val patched = PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
    if (patched !== PatchProxyResult::class.java) {
      return (patched as Number).toInt()
    }
    // Hashing the delegate keeps hashCode consistent with equals.
    return getFunctionDelegate().hashCode()
  }
}
