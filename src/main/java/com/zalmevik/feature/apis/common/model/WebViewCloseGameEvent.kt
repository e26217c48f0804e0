package com.zalmevik.feature.apis.common.model

import json.GameItem

/**
 * 退出游戏
 */
data class WebViewCloseGameEvent(val gameItem: GameItem?)
