package com.kwai.hisense.live.module.room.playmode.livestream.model

/**
 * @description 拉流视频高度变化事件
 */
data class PullStreamVideoHeightChangedEvent(var height: Int)
