package com.kwai.sun.hisense.ui.gold.event

/**
 * 小红点状态更新事件
 */
class CoinTaskBubbleUpdateEvent(var showRedSpot: Boolean)
