/*
 * Serializable span whose start defaults to -1 and length to 0; Gson reads the id from userId or
 * user_id.
 */
package com.kwai.barrage.module.feed.comment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TextExtra : Serializable {

    var start = -1

    var length: Int = 0

    @SerializedName(value = "userId", alternate = ["user_id"])
    var user_id: Long = 0
}
