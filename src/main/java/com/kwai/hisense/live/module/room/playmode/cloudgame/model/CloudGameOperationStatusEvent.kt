package com.kwai.hisense.live.module.room.playmode.cloudgame.model

/**
 * @description 云游戏操作面板变化事件，面板为空表示没有可用的操作面板
 */
data class CloudGameOperationStatusEvent(val operationPanel: CloudGameOperationPanelResponse?)
