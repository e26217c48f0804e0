/*
 * Message data class bundling an IxreNixUser with an integer reason code.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class RejectApplyMessageModel(
    val user: IxreNixUser,
    val reason: Int
) : IModel()
