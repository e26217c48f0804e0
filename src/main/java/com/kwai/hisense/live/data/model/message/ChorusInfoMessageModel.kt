package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.chorus.model.KtvChorusInfoModel

/**
 * 合唱信息推送
 */
data class ChorusInfoMessageModel(
    val chorusInfo: KtvChorusInfoModel?
) : IModel()
