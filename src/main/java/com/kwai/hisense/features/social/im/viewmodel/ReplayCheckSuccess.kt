/*
 * Runs callback when the replay check succeeds; the NONE payload carries nothing and is ignored.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy

class ReplayCheckSuccess(private val callback: () -> Unit) : (NONE) -> Unit {
  override fun invoke(it: NONE) {
    if (PatchProxy.applyVoidOneRefs(it, this, ReplayCheckSuccess::class.java, "1")) {
      return
    }
    callback()
  }
}
