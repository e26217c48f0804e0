package com.zalmevik.features.social.voicecall.component.rtc.event

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 进不了房间的事件
 */
class AiVoiceCallRoomConnectFailedEvent(
    val roomId: String
) : IModel()
