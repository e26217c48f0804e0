/*
 * Gson fills seatCount from the JSON key singerSeatCnt, and it defaults to 0 otherwise.
 */
package com.kwai.hisense.live.module.room.playmode.songhall.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class KaraokeRoomInfoModel(
    @SerializedName("singerSeatCnt")
    var seatCount: Int = 0
) : BaseItem()
