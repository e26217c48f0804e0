/*
 * Hands a failed moment-reply info request to ErrorManager, with no other effect on the caller.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import service.ServiceLocator
import app.network3.ErrorManager

object ReplyMomentInfoFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, ReplyMomentInfoFailure::class.java, "1")) {
      return
    }
    ErrorManager.handleError(it)
  }
}
