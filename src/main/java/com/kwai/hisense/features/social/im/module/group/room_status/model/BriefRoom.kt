/*
 * Carries a brief room summary read from JSON by Gson, with room and scene type kept as raw
 * integer codes.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters default to empty or zero.
 */
@Keep
data class BriefRoom(
        @SerializedName("roomId")
        val roomId: String = "",
        @SerializedName("roomTitle")
        val roomTitle: String = "",
        @SerializedName("roomType")
        val roomType: Int = 0,
        @SerializedName("rtcToken")
        val rtcToken: String = "",
        @SerializedName("sceneType")
        val sceneType: Int = 0
)
