package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 热门排行信息
 */
data class HotRankUpdateMessageModel(
    val rankInfo: String = ""
) : BaseItem()
