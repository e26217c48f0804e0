package com.kwai.hisense.live.module.room.playmode.cloudgame.model

/**
 * @description 停止拉流播放事件：收到后直播拉流与放映播放器停止播放
 */
class StopLivePlayerEvent
