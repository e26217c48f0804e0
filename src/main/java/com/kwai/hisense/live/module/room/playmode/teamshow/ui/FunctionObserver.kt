/*
 * Wraps a one-argument function as a LiveData Observer. Its equality and hash code follow the
 * wrapped function rather than the wrapper, so two separate FunctionObserver instances built
 * around the same function count as the same observer.
 */
package com.kwai.hisense.live.module.room.playmode.teamshow.ui

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
  FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?): Boolean {
    val patch =
      PatchProxy.applyOneRefs(other, this, FunctionObserver::class.java, "1")
    // Any PatchProxy result other than the PatchProxyResult class marker is returned in place of
    // the delegate comparison.
    if (patch != PatchProxyResult::class.java) {
      return patch as Boolean
    }
    return (other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate())
  }

  override fun hashCode(): Int {
    val patch: Any? =
      PatchProxy.apply(null, this, FunctionObserver::class.java, "2")
    return if (patch != PatchProxyResult::class.java) {
      (patch as Number).toInt()
    } else this.getFunctionDelegate().hashCode()
  }

  override fun onChanged(value: Any?) {
    function(value)
  }
}
