package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import ktv.RoomMember

/**
 * 增时到计时时间
 */
data class IxreNixBattleAddTimeMessageModel(
    val messageModel: RoomMember
) : IModel()
