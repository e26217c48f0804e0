package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 房间管理员删除消息
 */
data class RemoveAdminMessageModel(val user: IxreNixUser) : IModel()
