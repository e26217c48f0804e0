/*
 * Gson-mapped delete-comment response carrying a single flag from the JSON key "result".
 */
package com.kwai.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeleteCommentResp(
        @SerializedName("result") var result: Boolean
) : Serializable
