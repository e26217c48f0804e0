/*
 * Turns a failed accept-invite request into a (false, -1) result for the caller, then passes the
 * throwable to ErrorManager.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import service.ServiceLocator
import app.network3.ErrorManager

class AcceptInviteFailure(private val action: (Pair<Boolean, Int?>) -> Unit) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, AcceptInviteFailure::class.java, "1")) {
      return
    }
    action.invoke(false to -1)
    ErrorManager.handleError(it)
  }
}
