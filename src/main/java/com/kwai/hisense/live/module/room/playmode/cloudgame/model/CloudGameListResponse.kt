package com.kwai.hisense.live.module.room.playmode.cloudgame.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** The cloud games a room can start. */
class CloudGameListResponse : BaseItem() {
    @SerializedName("list")
    var list: List<ZennoRio>? = null

    /** One game of the list; the same shape comes in the start/stop room messages' gameItem. */
    class ZennoRio : BaseItem() {
        @SerializedName("appId")
        var appId: String? = null
        @SerializedName("name")
        var name: String? = null
        @SerializedName("icon")
        var icon: String? = null
    }
}
