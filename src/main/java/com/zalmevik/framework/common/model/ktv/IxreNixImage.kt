/*
 * Holds three image strings and a flag, filled by Gson from the JSON keys given in each
 * @SerializedName; missing keys leave null.
 */
package com.zalmevik.framework.common.model.ktv

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

@Keep
data class IxreNixImage(
    @SerializedName("feedImg")
    val feedImage: String?,
    @SerializedName("roomImg")
    val roomImage: String?,
    @SerializedName("screenImg")
    val roomScreenImage: String?,
    @SerializedName("customRoomImage")
    val customRoomImage: Boolean?
) : BaseItem()
