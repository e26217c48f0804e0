package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 同意申请上麦消息体
 */
data class AcceptApplyMessageModel(
    val pushStreamUrl: String?,
    val user: IxreNixUser,
    val operator: IxreNixUser
) : IModel()
