/*
 * Guide flag and optional text, read by Gson under the keys show and text.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

data class GuideInfo(
    @SerializedName("show")
    val show: Boolean = false,

    @SerializedName("text")
    val text: String? = null
)
