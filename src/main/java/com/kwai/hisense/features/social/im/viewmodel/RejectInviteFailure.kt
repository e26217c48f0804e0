/*
 * Mirrors AcceptInviteFailure for rejecting an invite: the caller gets (false, -1), then
 * ErrorManager handles the throwable.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import service.ServiceLocator
import app.network3.ErrorManager

class RejectInviteFailure(private val action: (Pair<Boolean, Int?>) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
      if (PatchProxy.applyVoidOneRefs(it, this, RejectInviteFailure::class.java, "1")) {
        return
      }
        action.invoke(false to -1)
        ErrorManager.handleError(it)
    }
}
