package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import wx.ErrorReporter

/**
 * Error handler for the invite stream; it only reports the throwable.
 */
internal object ChatViewModelSendTruthFameInvite2 : Function1<Throwable, Unit> {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, ChatViewModelSendTruthFameInvite2::class.java, "1")) {
      return
    }
    ErrorReporter.e(it);
  }
}
