package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 图片评论消息
 */
class UserImageCmtMessageModel(
    val sender: IxreNixUser,
    val imageUrl: String
) : IModel()
