/*
 * Gson-mapped response listing the gift barrage skins of a video; list and tips stay null when the
 * JSON lacks them.
 */
package com.kwai.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GiftDanmuSkinResp : Serializable {

    @SerializedName("videoId")
    val videoId = ""

    @SerializedName("giftSkinVOList")
    var list: ArrayList<GiftDanmuSkinModel>? = null

    @SerializedName("tips")
    var tips: String? = null

}
