package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.evvanix.model.EvvaNixInfoModel

/**
 * 房间相亲玩法信息
 * @param evvaNixInfo 相亲玩法数据
 */
data class EvvaNixInfoMessageModel(
    val evvaNixInfo: EvvaNixInfoModel?
) : IModel()
