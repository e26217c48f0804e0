package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 移除歌手消息，operator 为执行移除的用户
 */
data class RemoveSingerMessageModel(val user: IxreNixUser, val operator: IxreNixUser) : IModel()
