/*
 * Carries one band's profile: id, head image URL, name, introduction with its update timestamp,
 * points, level and label, each bound to its JSON key by Gson.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Kotlin callers that leave out the update time, points or level get 0 for them.
 */
data class TaskBandInfo(
    @SerializedName("bandId")
    val bandId: String?,
    @SerializedName("bandHeadUrl")
    val bandHeadUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("introduction")
    val introduction: String?,
    @SerializedName("introductionUpdateTime")
    val introductionUpdateTime: Long = 0L,
    @SerializedName("bandPoints")
    val bandPoints: Int = 0,
    @SerializedName("bandLevel")
    val bandLevel: Int = 0,
    @SerializedName("label")
    val label: String?,
) : BaseItem()
