/*
 * Wraps a single game detail as an IModel message; gameDetail may be null.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.RoomGameDetail

data class InterestGameMessageModel(
    val gameDetail: RoomGameDetail?
): IModel()
