package com.zalmevik.feature.apis.common.model

import com.google.gson.JsonObject

/**
 * 退出游戏
 */
data class WebViewCloseGameEvent(val gameItem: JsonObject?)
