package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 排行榜更新消息
 */
data class BoardRankUpdateMessageModel(
    val rankInfo: String = ""
) : BaseItem()
