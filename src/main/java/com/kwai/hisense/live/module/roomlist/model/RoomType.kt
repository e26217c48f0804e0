/*
 * Room type record that pairs a name with an integer type, extending BaseItem.
 */
package com.kwai.hisense.live.module.roomlist.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * Gson fills typeName from JSON key "name", and type from "type".
 */
data class RoomType(
  @SerializedName("name") var typeName: String,
  var type:Int
) :
    BaseItem()
