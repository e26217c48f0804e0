/*
 * Holds one feedback option that Gson fills from the id, desc and selected JSON keys.
 */
package com.kwai.hisense.live.module.room.more.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("selected")
    var selected: Boolean
)
