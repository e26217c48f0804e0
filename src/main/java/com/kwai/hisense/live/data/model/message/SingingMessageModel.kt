package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.RoomSingingInfo

/**
 * K歌相关状态变更推送
 */
data class SingingMessageModel(
    val singingInfo: RoomSingingInfo,
    val isCommonMessage: Boolean
) : IModel()
