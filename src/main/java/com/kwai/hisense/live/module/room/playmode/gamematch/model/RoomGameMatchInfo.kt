/*
 * Gson-mapped game-match data for a room, read by the bottom card fragment, which compares gameId
 * with the last id it forwarded and takes the game icon from room info instead.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class RoomGameMatchInfo : BaseItem() {

    /**
     * Defaults to -1, which matches the fragment's starting lastGameId, so a payload with no game
     * sends no card update.
     */
    @SerializedName("gameId")
    var gameId: Long = -1

    @SerializedName("gameIcon")
    var gameIcon: String? = null

    /**
     * 房间玩法文案
     */
    @SerializedName("roomGameOptionText")
    var roomGameOptionText: String? = null

    /**
     * 游戏角色选择器
     */
    @SerializedName("gameRoleSelector")
    var gameRoleSelector: List<String> = emptyList()

    @SerializedName("visitorHasCard")
    var visitorHasCard: Boolean = false

    /**
     * 上麦用户游戏信息
     */
    @SerializedName("userGameRole")
    var userGameRole: Map<String, String> = mutableMapOf()
}
