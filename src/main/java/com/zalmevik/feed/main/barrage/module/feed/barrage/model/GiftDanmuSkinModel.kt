/*
 * Serializable Gson model that pairs a numeric skin id, zero by default, with nullable content
 * text.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GiftDanmuSkinModel:Serializable {

    @SerializedName("skinId")
    var skinId: Int = 0

    @SerializedName("content")
    var content : String? = null
}
