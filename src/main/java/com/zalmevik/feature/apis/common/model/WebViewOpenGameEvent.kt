package com.zalmevik.feature.apis.common.model

import json.GameItem

/**
 * 打开游戏
 */
data class WebViewOpenGameEvent(val gameItem: GameItem?)
