/*
 * Turns a failed invite-detail refresh into a null map for result, so the caller sees failure as
 * missing data rather than as an error.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.robust.PatchProxy

class RefreshListDetailFailure(private val result: (Map<Long, AuthorDrabeFenInfo>?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
      if (PatchProxy.applyVoidOneRefs(it, this, RefreshListDetailFailure::class.java, "1")) {
        return
      }
        result(null)
    }
}
