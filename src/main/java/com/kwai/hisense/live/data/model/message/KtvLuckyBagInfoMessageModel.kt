/*
 * Wraps a room's lucky bag info, which may be null, as a BaseItem message.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.model.RoomInfo

data class KtvLuckyBagInfoMessageModel(
    val luckyBagInfo: RoomInfo.RoomLuckyBagInfo?
) : BaseItem()
