package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.proto.common.PlayModeMsgType

/**
 * @description 更新背景玩法样式
 */
data class RoomPlayModeMessageModel(
    val messageType: PlayModeMsgType,
    val playMode: IxreNixPlayMode,
    val playModeName:String
): IModel()
