/*
 * Reports a failed replay check to ErrorManager; no callback runs, so the caller is not told of
 * the failure.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import service.ServiceLocator
import app.network3.ErrorManager

object ReplayCheckFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, ReplayCheckFailure::class.java, "1")) {
      return
    }
    ErrorManager.handleError(it)
  }
}
