/*
 * Wraps one LuckBoxBuffInfoMessage as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.module.room.gift.nextbox.model.LuckBoxBuffInfoMessage

/**
 * This is not a data class, so it has no generated equals, copy or componentN functions.
 */
class LuckBoxBuffInfoMessageModel(val luckBoxBuffInfo:LuckBoxBuffInfoMessage):IModel()
