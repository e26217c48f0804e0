/*
 * Gson-mapped response with a list of avatar strings and an optional BriefRoom, defaulting to
 * empty and null.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BandExtraInfoResponse(
    @SerializedName("avatarList")
    val avatarList: List<String> = emptyList(),
    @SerializedName("room")
    val room: BriefRoom? = null
) {

}
