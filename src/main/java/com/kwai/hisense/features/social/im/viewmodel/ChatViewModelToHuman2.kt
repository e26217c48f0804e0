package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import app.network3.ErrorManager

/**
 * Error handler that forwards the throwable to ErrorManager unless PatchProxy handles the call.
 */
internal object ChatViewModelToHuman2 : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, ChatViewModelToHuman2::class.java, "1")) {
      return
    }
    ErrorManager.handleError(it);
  }
}
