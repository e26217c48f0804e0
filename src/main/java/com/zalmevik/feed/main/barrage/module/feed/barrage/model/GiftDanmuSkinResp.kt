/*
 * Serializable Gson response for one video: its id, optional tips, and the GiftDanmuSkinModel
 * entries read from the giftSkinVOList key.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GiftDanmuSkinResp : Serializable{

    @SerializedName("videoId")
     val videoId : String? = ""

    @SerializedName("tips")
     var tips : String? = null

    @SerializedName("giftSkinVOList")
     var list : ArrayList<GiftDanmuSkinModel>? = null
}
