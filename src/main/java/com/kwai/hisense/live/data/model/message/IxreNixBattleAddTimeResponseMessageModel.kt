package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import ktv.ConnectionOptions

/**
 * 增时成功回调
 */
data class IxreNixBattleAddTimeResponseMessageModel(
    val messageModel: ConnectionOptions
) : IModel()
