package com.zalmevik.features.feed.main.barrage.module.feed.barrage.model

import com.google.gson.annotations.SerializedName

/**
 * AI 生成配置。
 */
data class GenerationConfig(
    @SerializedName("checkIntervalMs") val checkIntervalMs: Long = 2000,
    @SerializedName("expectCostMs") val expectCostMs: Long = 10000,
    @SerializedName("loadingCancelable") val loadingCancelable: Boolean = true,
    @SerializedName("hideDraftButton") val hideDraftButton: Boolean = true,
    @SerializedName("coverEditable") val coverEditable: Boolean = false,
    @SerializedName("coverSource") val coverSource: String? = null,
    @SerializedName("reusePublishUrl") val reusePublishUrl: String? = null,
    @SerializedName("experimentGroup") val experimentGroup: String? = null
)
