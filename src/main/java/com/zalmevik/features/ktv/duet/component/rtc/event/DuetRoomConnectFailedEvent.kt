package com.zalmevik.features.ktv.duet.component.rtc.event

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * 连接失败时，将roomId存入其中
 */

class DuetRoomConnectFailedEvent(val roomId: String) : IModel()
