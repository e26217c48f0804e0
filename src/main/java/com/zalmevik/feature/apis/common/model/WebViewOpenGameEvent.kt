package com.zalmevik.feature.apis.common.model

import com.google.gson.JsonObject

/**
 * 打开游戏
 */
data class WebViewOpenGameEvent(val gameItem: JsonObject?)
