/*
 * Carries the sign-in page data that Gson builds from JSON, with an optional rewardList of
 * BandSignInReward entries nested beneath it.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and missing keys leave
 * the counts at 0, todaySigned false, and the texts and list null.
 */
data class BandSignInPageResponse(
    @SerializedName("titleText")
    val titleText: String ?=null,
    @SerializedName("subTitleText")
    val subTitleText: String ?=null,
    @SerializedName("currentSignDays")
    val currentSignDays: Int = 0,
    @SerializedName("todaySigned")
    val todaySigned: Boolean = false,
    @SerializedName("todayIndex")
    val todayIndex: Int = 0,
    @SerializedName("rewardList")
    val rewardList: List<BandSignInReward> ?=null,
) : BaseItem()
