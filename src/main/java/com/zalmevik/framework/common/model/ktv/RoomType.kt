/*
 * Describes a room type decoded by Gson, with typeName read from the JSON key "name".
 */
package com.zalmevik.framework.common.model.ktv

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and keys absent from
 * the JSON keep these defaults.
 */
data class RoomType(
    @SerializedName("name")
    var typeName: String = "",
    @SerializedName("reportTag")
    var reportTag: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("live")
    var live: Boolean = false,
    @SerializedName("current")
    var current: Boolean = false
): BaseItem()
