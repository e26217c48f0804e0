package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 退出合唱消息
 */
data class QuitChorusMessageModel(
    val userIdList: ArrayList<String>
) : IModel()
