/*
 * Holds one task entry read from JSON; each property is bound by @SerializedName to its JSON key,
 * so renaming a Kotlin property keeps the wire format, but editing the key string breaks parsing.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * The defaults are 0, false or null, so an absent key reads the same as an uninitialised field;
 * summary, icon and the button strings have no default.
 */
data class DrabeFenTask constructor(
    @SerializedName("taskType") val taskType: Int = 0,
    @SerializedName("summary") val summary: String?,
    @SerializedName("splitSummary") val splitSummary: List<String>?,
    @SerializedName("targetCnt") val targetCnt: Int = 0,
    @SerializedName("finishedCnt") val finishedCnt: Int = 0,
    @SerializedName("rewardExp") val rewardExp: Int = 0,
    @SerializedName("icon") val icon: String?,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("buttonGray") val buttonGray: Boolean = false,
    @SerializedName("buttonUrl") val buttonUrl: String?,
    @SerializedName("rewardType") val rewardType: Int = 0,
    @SerializedName("rewardCoins") val rewardCoins: Int = 0,
    @SerializedName("rewardGiftId") val rewardGiftId: Int = 0,
    @SerializedName("rewardGiftAmount") val rewardGiftAmount: Int = 0,
    @SerializedName("rewardValidDays") val rewardValidDays: Int = 0,
    @SerializedName("taskTags") val taskTags: List<BandTaskTag>? = null,
    @SerializedName("captainIcon") val captainIcon: String? = null,
) : BaseItem() {
}
