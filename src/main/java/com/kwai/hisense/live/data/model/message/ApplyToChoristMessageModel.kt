package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 申请合唱事件实体
 */
data class ApplyToChoristMessageModel(
    val pickId: String,
    val user: IxreNixUser
) : IModel()
