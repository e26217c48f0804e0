/*
 * Describes the gift inside a reward entry, with each property read by Gson from the JSON key
 * named in its annotation.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Because every parameter has a default, numbers stay at zero and strings at null when their keys
 * are missing.
 */
data class BandSignInRewardGift(
    @SerializedName("giftId")
    val giftId: Long = 0L,
    @SerializedName("name")
    val name: String ?=null,
    @SerializedName("icon")
    val icon: String ?=null,
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("validDays")
    val validDays: Int = 0,
    @SerializedName("svga")
    val svga: String ?=null,
    @SerializedName("price")
    val price: Int = 0,
) : BaseItem()
