package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 接受假唱开麦
 */
data class AcceptPseudoSingerOpenMicMessageModel(
    val pushStreamUrl: String?,
    val user: IxreNixUser,
    val inviterUserId: String
) : IModel()
