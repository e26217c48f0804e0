/*
 * Message model holding the one user a follow reminder is about.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class FollowRemindMessageModel(
        val followUser: IxreNixUser) : IModel()
