/*
 * Wraps an IxreNixBattleQuitResponseModel as an IModel; data-class equality and hashing compare
 * only the wrapped model.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitResponseModel

data class IxreNixBattleQuitResponseMessageModel(val messageModel: IxreNixBattleQuitResponseModel) : IModel()
