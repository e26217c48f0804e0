package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.proto.common.RoomSceneMsgType

/**
 * @description 更新场景背景
 */
data class RoomSceneMessageModel(
    val messageType: RoomSceneMsgType,
    val playMode: Int,
    val playModeName:String
): IModel()
