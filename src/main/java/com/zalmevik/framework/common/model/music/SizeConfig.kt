/*
 * Holds an optional width and height read from the JSON keys "width" and "height"; either may be
 * null.
 */
package com.zalmevik.framework.common.model.music

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SizeConfig(
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null
) : BaseItem()
