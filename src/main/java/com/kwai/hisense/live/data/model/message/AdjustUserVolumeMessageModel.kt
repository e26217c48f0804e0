package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 调整麦上用户声音大小
 */
data class AdjustUserVolumeMessageModel(val userId: String, var volumeUp: Boolean) : BaseItem()
