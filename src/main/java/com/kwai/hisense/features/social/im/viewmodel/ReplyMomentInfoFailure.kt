package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import service.ServiceLocator
import uk.ErrorReporter

object ReplyMomentInfoFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, ReplyMomentInfoFailure::class.java, "1")) {
      return
    }
    // Only reports the error through the ErrorReporter service. Nothing is shown to the user.
    ServiceLocator.getService(ErrorReporter::class.java).report(it)
  }
}
