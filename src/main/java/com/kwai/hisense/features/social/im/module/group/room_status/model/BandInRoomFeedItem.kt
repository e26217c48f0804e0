/*
 * Gson-mapped entry that pairs an optional room feed with a captain-tag flag. These default to
 * null and false when the JSON omits them.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo

@Keep
data class BandInRoomFeedItem(
    @SerializedName("roomFeed")
    val roomFeed: JalvoFenInfo? = null,
    @SerializedName("showCaptainTag")
    val showCaptainTag: Boolean = false
){

}
