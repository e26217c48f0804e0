package com.kwai.hisense.live.module.room.playmode.cloudgame.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** A started cloud game: the data the game SDK is launched with. */
class CloudGameInfoResponse : BaseItem() {
    @SerializedName("appId")
    var appId: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("cgProxyData")
    var cgProxyData: String? = null
    @SerializedName("cgLaunchData")
    var cgLaunchData: String? = null
    @SerializedName("cgBoxSDKConfig")
    var cgBoxSDKConfig: CgBoxSDKConfig? = null
    @SerializedName("forcePushRtmp")
    var forcePushRtmp: Boolean = false

    class CgBoxSDKConfig : BaseItem() {
        /** 2 and 3 pick the SDK's display qualities; anything else is the default. */
        @SerializedName("cgBoxSDKDisplayQualityType")
        var cgBoxSDKDisplayQualityType: Int = 0
    }
}
