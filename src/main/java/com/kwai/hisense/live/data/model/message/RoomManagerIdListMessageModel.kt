package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * @description 更新房间管理员ID列表
 */
data class RoomManagerIdListMessageModel(
    val roomManagerIdList: List<Long>
): IModel()
