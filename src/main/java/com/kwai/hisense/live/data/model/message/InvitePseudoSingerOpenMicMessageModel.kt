/*
 * Holds a request to open a mic: the room, the inviting user, the target user id as a String, and
 * a seat number.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class InvitePseudoSingerOpenMicMessageModel(
    val roomId: String,
    val inviter: IxreNixUser,
    val targetUserId: String,
    val seatNo: Int
) : IModel()
