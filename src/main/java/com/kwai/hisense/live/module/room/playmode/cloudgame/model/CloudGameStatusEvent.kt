package com.kwai.hisense.live.module.room.playmode.cloudgame.model

/**
 * @description 云游戏状态变化事件，gameStatus 为 ZennoRioController 的 STATE_* 值
 */
data class CloudGameStatusEvent(val gameStatus: Int)
