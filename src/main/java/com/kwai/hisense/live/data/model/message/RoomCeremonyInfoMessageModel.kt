/*
 * Wraps a room's ceremony info in an IModel so it can be passed as a message.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.RoomInfo

data class RoomCeremonyInfoMessageModel(
    val ceremonyInfo: RoomInfo.RoomCeremonyInfo
) : IModel()
