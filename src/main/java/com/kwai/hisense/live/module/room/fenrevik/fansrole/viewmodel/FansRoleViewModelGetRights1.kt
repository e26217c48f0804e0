/*
 * Accepts a FansWelfareResponse and does nothing, serving as a callback that ignores the result.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.viewmodel

import com.kwai.hisense.live.data.service.response.FansWelfareResponse

object FansRoleViewModelGetRights1 : Function1<FansWelfareResponse, Unit> {
    override fun invoke(response: FansWelfareResponse) {
    }
}
