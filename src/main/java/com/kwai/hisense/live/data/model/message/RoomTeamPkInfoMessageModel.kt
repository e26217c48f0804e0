package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel

/**
 * @description 队伍PK发送消息体
 */
data class RoomTeamPkInfoMessageModel(
    val teamPkInfoModel: RoomTeamPkInfoModel?,
): IModel()
