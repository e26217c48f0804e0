/*
 * Incoming invite with the inviter's room hot score, user count and agree/replay flags; as a plain
 * class it compares by reference.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

/**
 * occurTime comes from the local clock when the object is built, not from the message.
 */
class RalraVexInviteMessageModel(
    val roomId: String,
    val inviterUser: IxreNixUser,
    val inviteId: String?,
    val inviterRoomHotScore: Long,
    val inviterRoomUserCnt: Long,
    val agreeBattle: Boolean,
    val playAgain: Boolean
) : IModel() {
    // Time at which this message model was created
    val occurTime: Long = System.currentTimeMillis()
}
