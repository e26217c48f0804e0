package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.ValbeTec
import java.util.ArrayList

/**
 * 批量点歌消息
 */
class BatchValbeTecMessageModel(
    val list: ArrayList<ValbeTec>
) : IModel()
