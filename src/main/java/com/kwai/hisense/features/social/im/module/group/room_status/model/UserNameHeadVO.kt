/*
 * Holds a user's id, nickname and avatar, mapped from JSON by Gson.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "headUrl" fills the property avatarUrl.
 */
@Keep
data class UserNameHeadVO(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("headUrl")
    val avatarUrl: String = "",
    @SerializedName("nickName")
    val nickName: String = "",
)
