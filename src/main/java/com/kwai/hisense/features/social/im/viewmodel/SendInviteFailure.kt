/*
 * Reports a failed invite send to ErrorManager; there is no callback, so the sender is not
 * notified.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import service.ServiceLocator
import app.network3.ErrorManager

object SendInviteFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, SendInviteFailure::class.java, "1")) {
      return
    }
    ErrorManager.handleError(it)
  }
}
