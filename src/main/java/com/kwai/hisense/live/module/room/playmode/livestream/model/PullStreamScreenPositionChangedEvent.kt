package com.kwai.hisense.live.module.room.playmode.livestream.model

/**
 * @description 拉流屏幕位置变化事件
 */
data class PullStreamScreenPositionChangedEvent(var top: Int)
