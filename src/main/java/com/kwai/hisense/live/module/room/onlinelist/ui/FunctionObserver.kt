/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each value to it. Equality and
 * hashing follow the wrapped function.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> {
    return function
  }

  /**
   * Two wrappers of the same function compare equal, and hashCode uses the same delegate to stay
   * consistent with that.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun onChanged(t: T) {
    function(t)
  }
}
