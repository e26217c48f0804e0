package com.kwai.hisense.live.module.room.priletec.v1.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** One win-streak row; type 1 marks the own summary row the list screen adds on top. */
class KtvPkWinStreakListModel : BaseItem() {
    @SerializedName("userInfo")
    var userInfo: IxreNixUser? = null
    @SerializedName("timestamp")
    var timestamp: Long = 0
    @SerializedName("type")
    var type: Int = 0
}
