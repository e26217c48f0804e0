/*
 * Passes the response's inviteDetail map, keyed by Long, straight to result. The callback takes a
 * nullable map because RefreshListDetailFailure passes null to the same kind of callback.
 */
package com.kwai.hisense.features.social.im.viewmodel

import com.zalmevik.feature.api.social.im.model.InviteDetailResponse
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.robust.PatchProxy

class RefreshListDetailSuccess(private val result: (Map<Long, AuthorDrabeFenInfo>?) -> Unit) : (InviteDetailResponse) -> Unit {
    override fun invoke(it: InviteDetailResponse) {
      if (PatchProxy.applyVoidOneRefs(it, this, RefreshListDetailSuccess::class.java, "1")) {
        return
      }
        result(it.inviteDetail)
    }
}
