package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 拒绝邀请消息
 */
data class RejectInviteMessageModel(
    val user: IxreNixUser,
    val fromUserId: String,
    val timeout: Boolean
) : IModel()
