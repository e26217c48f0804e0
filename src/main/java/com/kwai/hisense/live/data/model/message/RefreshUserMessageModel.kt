/*
 * Message data class bundling an IxreNixUser with a leaveRoom flag and toast text.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class RefreshUserMessageModel(
    val user: IxreNixUser,
    val leaveRoom: Boolean,
    val toast: String
) : IModel()
