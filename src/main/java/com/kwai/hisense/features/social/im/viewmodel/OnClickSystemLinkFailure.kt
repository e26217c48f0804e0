package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import wx.ErrorReporter

object OnClickSystemLinkFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, OnClickSystemLinkFailure::class.java, "1")) {
      return
    }
    // Reports through wx.ErrorReporter directly, not through ServiceLocator.
    ErrorReporter.report(it)
  }
}
