package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * mock 房间数据模型
 */
data class RoomInfoMockMessageModel(
    val title: String,
    val summary: String,
    val privacyType: Int? = null
) : IModel()
