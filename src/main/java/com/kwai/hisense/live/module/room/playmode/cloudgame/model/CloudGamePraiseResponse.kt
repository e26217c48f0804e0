package com.kwai.hisense.live.module.room.playmode.cloudgame.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** The answer to a like in a cloud game round. */
class CloudGamePraiseResponse : BaseItem() {
    @SerializedName("showJoinBtn")
    var showJoinBtn: Boolean = false
}
