/*
 * Reports a failed system-link request to ErrorManager and does nothing else; no state or callback
 * is touched.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.kwai.robust.PatchProxy
import app.network3.ErrorManager

object OnClickSystemLinkFailure : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    if (PatchProxy.applyVoidOneRefs(it, this, OnClickSystemLinkFailure::class.java, "1")) {
      return
    }
    // Reports through wx.ErrorManager directly, not through ServiceLocator.
    ErrorManager.handleError(it)
  }
}
