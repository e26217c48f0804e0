package com.kwai.hisense.live.data.model.message

import com.kwai.hisense.live.data.model.JoinRoomConfigInfo

/**
 * 用于从进房信息中同步超级礼物
 */
data class SuperGiftFromJoinRoomEvent(
    val superGiftSnapshot: JoinRoomConfigInfo.SuperGiftSnapshot
)
