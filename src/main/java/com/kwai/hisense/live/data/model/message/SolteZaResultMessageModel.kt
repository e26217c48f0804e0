/*
 * Message model that wraps a required, reassignable grab rank board as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.solteza.model.GrabRankBoard

data class SolteZaResultMessageModel(
    var rankBoard: GrabRankBoard
) : IModel()
