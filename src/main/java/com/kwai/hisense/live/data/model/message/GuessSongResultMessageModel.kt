/*
 * Message model that wraps a required, reassignable guess-song game info object as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongGameInfo

data class GuessSongResultMessageModel(
    var gameInfo: GuessSongGameInfo
) : IModel()
