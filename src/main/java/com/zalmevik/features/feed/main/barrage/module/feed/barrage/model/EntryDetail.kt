package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

/**
 * 入口详情信息。
 */
data class EntryDetail(
    @SerializedName("sourceItemId") val sourceItemId: String? = null,
    @SerializedName("sourceVideoType") val sourceVideoType: Int = 0,
    @SerializedName("danmuId") val danmuId: String? = null,
    @SerializedName("musicId") val musicId: Long = 0,
    @SerializedName("musicName") val musicName: String? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null
)
