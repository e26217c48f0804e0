package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

/**
 * 生成结果的预览信息。
 */
data class GeneratedPreviewInfo(
    @SerializedName("videoUrl") val videoUrl: String = "",
    @SerializedName("coverUrl") val coverUrl: String? = null,
    @SerializedName("durationMs") val durationMs: Long = 0,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0
)
