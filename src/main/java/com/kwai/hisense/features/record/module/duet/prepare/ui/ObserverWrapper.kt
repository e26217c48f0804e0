/*
 * Adapts a Kotlin lambda into a LiveData Observer whose equality follows the wrapped function.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverWrapper<T>(private val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> {
      return function
    }

    override fun equals(other: Any?): Boolean {
      // Two wrappers around one lambda compare equal, so a fresh wrapper matches one already
      // registered in equality-based lookups; hashCode mirrors this.
      return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
      return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
      function(value)
    }
  }
