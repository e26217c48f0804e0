/*
 * Blind-box friend invite message for a room, carrying the inviter, an optional inviteId, the
 * relation type and the keepsake; typeName labels companionType.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel

/**
 *
 * 盲盒交友邀请消息
 */
class RoomEvvaNixInviteMessageModel(
    val roomId: String,
    val user: KtvSimpleUser,
    val inviteId: String?,
    val companionType: Int,
    val keepsakeInfo: UserRelationKeepsakeModel
) : IModel() {

    /**
     * Stamped from the system clock at construction.
     */
    val occurTime = System.currentTimeMillis()
    /**
     * Values 0 through 3 get fixed labels and anything else gives "未知", re-evaluated on every
     * read.
     */
    val typeName
        get() = when (companionType) {
            1 -> "哥们"
            2 -> "家人"
            3 -> "CP"
            0 -> "闺蜜"
            else -> "未知"
        }

}
