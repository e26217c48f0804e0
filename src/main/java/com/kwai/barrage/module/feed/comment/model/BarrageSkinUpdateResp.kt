/*
 * Maps the JSON key result to a nullable success flag, which stays null when the key is missing.
 */
package com.kwai.barrage.module.feed.comment.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BarrageSkinUpdateResp : Serializable {

    @SerializedName("result")
    var success: Boolean? = null
}
