package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 正在申请上麦的人数更新
 */
data class ApplyCountMessageModel(val count: Int) : BaseItem()
