package com.kwai.hisense.live.module.room.playmode.cloudgame.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.kuaishou.android.live.model.LiveAdaptiveManifest
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** How to pull a live stream: the RTM manifest, or the adaptive manifests to fall back to. */
class PullInfoResponse : BaseItem() {
    @SerializedName("pullInfo")
    var pullInfo: PullInfo? = null
    @SerializedName("atParam")
    var atParam: String? = null

    class PullInfo : BaseItem() {
        @SerializedName("streamName")
        var streamName: String? = null
        @SerializedName("liveAdaptiveConfig")
        var liveAdaptiveConfig: String? = null
        @SerializedName("rtmAdaptiveManifest")
        var rtmAdaptiveManifest: List<JsonElement>? = null
        @SerializedName("liveAdaptiveManifest")
        var liveAdaptiveManifest: List<LiveAdaptiveManifest>? = null
    }
}
