package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

/**
 * 反馈原因条目。
 */
data class FeedbackReason(
    @SerializedName("code") val code: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("needInput") val needInput: Boolean = false
)
