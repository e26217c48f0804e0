package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 同意邀请上麦消息体
 */
data class AcceptInviteMessageModel(
    val pushStreamUrl: String?,
    val user: IxreNixUser,
    val targetUserId: String
) : IModel()
