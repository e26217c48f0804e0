/*
 * Message data class holding a single RoomDranenexGameInfo; unlike its sibling models, the field
 * is a mutable var.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo

data class DranenexResultMessageModel(
    var gameInfo: RoomDranenexGameInfo
) : IModel()
