package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 房间关注引导
 */
data class RoomFollowGuideMessageModel(var timestamp: Long = 0L) : BaseItem()
