/*
 * Gson-mapped gift barrage skin entry: a numeric skinId that defaults to 0, and optional content.
 */
package com.kwai.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GiftDanmuSkinModel : Serializable {

    @SerializedName("skinId")
    var skinId = 0

    @SerializedName("content")
    var content: String? = null

}
