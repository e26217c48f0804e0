/*
 * Carries a PrileTec rejection as an IModel.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * reason and applyId may be null, and only roomId is required.
 */
class PrileTecRejectMessageModel(val roomId:String,
                               val reason: String?,
                               val applyId:String?): IModel()
