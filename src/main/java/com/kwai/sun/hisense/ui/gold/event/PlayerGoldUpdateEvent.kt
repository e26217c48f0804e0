package com.kwai.sun.hisense.ui.gold.event

/**
 * 玩家金币数更新
 */
class PlayerGoldUpdateEvent()
