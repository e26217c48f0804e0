/*
 * Wraps a room's red bag info, declared non-null, as a BaseItem message.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.model.RoomInfo

data class KtvRedBagInfoMessageModel(
    val redBagInfo: RoomInfo.RoomRedBagInfo
) : BaseItem()
