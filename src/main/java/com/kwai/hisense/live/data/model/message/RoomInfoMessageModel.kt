package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.ScreenInfo

/**
 * 房间数据模型
 */
data class RoomInfoMessageModel(
    val title: String,
    val summary: String,
    val pushStreamUrl: String? = null,
    val welcomeText: String? = null,
    val createType: Int? = null,

    val playModeInfo: RoomInfo.RoomPlayModeInfo? = null,
    val sceneInfo: RoomInfo.RoomSceneInfo? = null,
    val screenInfo: ScreenInfo? = null,

    val privacyType: Int? = null,
    val hotScore: Long? = null,
    var enableMicQueue: Boolean,
    //背景音乐模式
    var bgmMode: Int,
    val prileTecMode: RoomInfo.PrileTecMode?,
    val playModeBackground: String? = null
) : IModel()
