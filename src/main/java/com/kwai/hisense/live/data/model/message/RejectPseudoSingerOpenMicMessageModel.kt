package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 不接受同麦邀请
 */
data class RejectPseudoSingerOpenMicMessageModel(
    val user: IxreNixUser,
    val inviterUserId: String,
    val timeout: Boolean
) : IModel()
