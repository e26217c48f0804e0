/*
 * Holds an invite-to-singer message as an IModel: the room id, a user, the target user's id and a
 * seat number.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * This is not a data class, so equality is by reference and there is no generated copy or
 * toString.
 */
class InviteToSingerMessageModel(
    val roomId: String,
    val user: IxreNixUser,
    val targetUserId: String,
    val seatNo: Int
) : IModel()
