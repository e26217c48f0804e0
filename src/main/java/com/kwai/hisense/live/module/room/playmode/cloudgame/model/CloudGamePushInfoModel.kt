package com.kwai.hisense.live.module.room.playmode.cloudgame.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** Where the room pushes its cloud game stream. */
class CloudGamePushInfoModel : BaseItem() {
    @SerializedName("pushInfo")
    var pushInfo: PushInfo? = null
    @SerializedName("pushInfoDetail")
    var pushInfoDetail: PushInfo? = null
    @SerializedName("roomBackground")
    var roomBackground: String? = null

    class PushInfo : BaseItem() {
        @SerializedName("ktpPushSignal")
        var ktpPushSignal: String? = null
        @SerializedName("aryaConfig")
        var aryaConfig: String? = null
        @SerializedName("liveStreamName")
        var liveStreamName: String? = null
        @SerializedName("rtmpPushUrl")
        var rtmpPushUrl: String? = null
    }
}
