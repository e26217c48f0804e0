/*
 * Describes a room owner's id, nickname and avatar URL as read from JSON by Gson.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomOwnerInfo(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("nickName")
    val nickName: String = "",
    @SerializedName("headUrl")
    val headUrl: String = ""
)
