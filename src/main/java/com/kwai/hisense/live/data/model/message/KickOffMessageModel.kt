package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 *  踢人消息，当有人被踢就会收到这个消息
 */
data class KickOffMessageModel(
    val user: IxreNixUser,//被踢人的信息
    val operator: IxreNixUser//踢人人的消息
) : IModel()
