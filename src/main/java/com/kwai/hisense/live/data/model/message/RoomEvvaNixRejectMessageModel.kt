package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 *
 * 盲盒交友请求被拒绝消息
 */
class RoomEvvaNixRejectMessageModel(
    val roomId: String,
    val reason: Int,
    val applyId: String?
) : IModel()
