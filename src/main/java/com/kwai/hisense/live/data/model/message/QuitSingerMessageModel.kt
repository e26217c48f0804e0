package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 退出演唱者消息
 */
data class QuitSingerMessageModel(
    val user: IxreNixUser
) : IModel()
