package com.kwai.hisense.live.module.room.playmode.cloudgame.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/** The cloud game's operation panel: the gifts shown and the team join buttons. */
class CloudGameOperationPanelResponse : BaseItem() {
    @SerializedName("gifts")
    var gifts: List<NewGiftMarketInfoResponse.SkuInfo>? = null
    @SerializedName("joinButtons")
    var joinButtons: List<JoinButton>? = null
    @SerializedName("showJoinBtn")
    var showJoinBtn: Boolean? = null
    /** Comments that count as joining the team when a user sends one of them. */
    @SerializedName("filterComments")
    var filterComments: List<String>? = null

    class JoinButton : BaseItem() {
        @SerializedName("buttonText")
        var buttonText: String? = null
        @SerializedName("buttonColor")
        var buttonColor: String? = null
        @SerializedName("commentText")
        var commentText: String? = null
    }
}
