/*
 * Error callback for a Throwable: unless PatchProxy reports the call handled, it passes the error
 * to ErrorManager.handleError.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import app.network3.ErrorManager

internal object ChatViewModelSendTruthFameInvite2 : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, ChatViewModelSendTruthFameInvite2::class.java, "1")) {
      return
    }
    ErrorManager.handleError(it);
  }
}
