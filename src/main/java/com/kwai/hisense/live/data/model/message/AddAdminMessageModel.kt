package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 添加管理员消息体
 */
data class AddAdminMessageModel(
    val user: IxreNixUser
) : IModel()
