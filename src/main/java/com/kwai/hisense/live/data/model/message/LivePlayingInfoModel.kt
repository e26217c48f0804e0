/*
 * Carries one non-null RoomInfo.RoomPlayingInfo as a BaseItem; being a data class, it compares by
 * value.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.data.model.RoomInfo

data class LivePlayingInfoModel(
    val              playingInfo: RoomInfo.RoomPlayingInfo
):BaseItem()
