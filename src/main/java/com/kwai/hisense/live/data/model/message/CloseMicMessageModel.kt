package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 禁麦消息
 */
data class CloseMicMessageModel(
    val user: IxreNixUser?,
    val isByRoomOwner: Boolean,
    val operator: IxreNixUser?
) : BaseItem()
