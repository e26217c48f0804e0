/*
 * Describes a room level-up payload that Gson maps by the serialized names: the level, title and
 * subtitle texts, the action and url strings, and the unlocked rights, on top of BaseItem.
 */
package com.kwai.hisense.live.module.room.roominfo.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class RoomLevelUp(
    @SerializedName("level")
    val level: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("subTitle")
    val subTitle: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("unlockRights")
    val unlockRights: List<String>
): BaseItem()
