package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * Unlike PrileTecRejectMessageModel, reason is non-null here, so callers must supply one.
 */
data class MultiPrileTecRejectMessageModel(val inviteId:String,
                                         val reason:String): IModel()
