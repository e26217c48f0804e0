package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * @description 更新头像
 */
data class RoomRankInfoMessageModel(
    val dailyRankAvatar: String?,
    val totalRankAvatar: String?
): IModel()
