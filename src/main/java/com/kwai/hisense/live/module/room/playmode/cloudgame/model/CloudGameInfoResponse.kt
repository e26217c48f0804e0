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
    @SerializedName("sessionId")
    var sessionId: String? = null

    class CgBoxSDKConfig : BaseItem() {
        /** 2 and 3 pick the SDK's display qualities; anything else is the default. */
        @SerializedName("cgBoxSDKDisplayQualityType")
        var cgBoxSDKDisplayQualityType: Int = 0
        /** The SDK frame rate type the game starts with. */
        @SerializedName("cgBoxSDKFrameRateType")
        var cgBoxSDKFrameRateType: Int = 1
        /** The SDK video level type the game starts with. */
        @SerializedName("cgBoxSDKVideoLevelType")
        var cgBoxSDKVideoLevelType: Int = 3
    }
}
