package com.kwai.hisense.live.module.room.playmode.cloudgame.model

/**
 * @description 云游戏点赞成功事件：点赞后不再显示加入按钮时发出
 */
class PraiseEvent
