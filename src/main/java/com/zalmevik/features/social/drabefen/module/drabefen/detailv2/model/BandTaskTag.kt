/*
 * Holds an icon and a text, both nullable and left null when Gson finds no matching JSON key.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class BandTaskTag(
    @SerializedName("icon")
    val icon: String ?=null,
    @SerializedName("text")
    val text: String ?=null,
) : BaseItem()
