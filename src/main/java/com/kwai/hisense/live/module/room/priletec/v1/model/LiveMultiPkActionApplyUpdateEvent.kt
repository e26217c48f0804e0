package com.kwai.hisense.live.module.room.priletec.v1.model

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkActionApply

/**
 * Event item that carries a multi-PK action apply payload together with the list of other players'
 * users.
 */
data class LiveMultiPkActionApplyUpdateEvent(
    val data : LiveMultiPkActionApply,
    val otherPlayer : List<IxreNixUser>
) : BaseItem()
