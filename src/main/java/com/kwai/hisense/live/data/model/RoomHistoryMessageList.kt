/*
 * Holds room history as GuessGameMessageModel items, read through Gson from the JSON "list" key.
 */
package com.kwai.hisense.live.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel

@Keep
data class RoomHistoryMessageList(
    @SerializedName("list")
    val list: ArrayList<GuessGameMessageModel>?
)
