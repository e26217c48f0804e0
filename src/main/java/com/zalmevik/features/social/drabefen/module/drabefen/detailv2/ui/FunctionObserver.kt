/*
 * Adapts a Kotlin function to an androidx Observer. Equality and hash code come from the wrapped
 * function, so two adapters around the same function are equal to each other.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

  override fun onChanged(t: T) {
    function.invoke(t)
  }

  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int = functionDelegate.hashCode()

  override fun getFunctionDelegate(): Function<*> = function
}
