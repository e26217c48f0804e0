/*
 * Describes one reward entry in the sign-in payload, matched to JSON keys by SerializedName, and
 * nests an optional BandSignInRewardGift as rewardInfo.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Absent keys leave day and status at 0 and the other fields null.
 */
data class BandSignInReward(
    @SerializedName("day")
    val day: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("rewardInfo")
    val rewardInfo: BandSignInRewardGift ?=null,
    @SerializedName("topText")
    val topText: String ?=null,
    @SerializedName("bottomText")
    val bottomText: String ?=null,
    @SerializedName("buttonText")
    val buttonText: String ?=null,
) : BaseItem()
