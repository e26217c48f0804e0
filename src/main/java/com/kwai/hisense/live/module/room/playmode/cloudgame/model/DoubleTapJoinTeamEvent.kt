package com.kwai.hisense.live.module.room.playmode.cloudgame.model

/**
 * @description 双击加入队伍事件：用户双击加入云游戏队伍时发出
 */
class DoubleTapJoinTeamEvent
