/*
 * Data model that carries optional game-match room info as a BaseItem message payload.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.gamematch.model.RoomGameMatchInfo

data class GameMatchRoomModel(
  val gameMatchRoomInfo: RoomGameMatchInfo? = null
) : BaseItem()
