/*
 * Blind-box relation-established message linking sender and receiver with relation type, keepsake
 * and weight; occurTime and typeName work as in the invite model.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.hisense.live.data.model.KtvSimpleUser
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel

/**
 * 盲盒交友建立关系消息
 */
class RoomEvvaNixRelationMessageModel(
    val sender: KtvSimpleUser,
    val receiver: KtvSimpleUser,
    val inviteId: String?,
    val companionType: Int,
    val keepsakeInfo: UserRelationKeepsakeModel,
    val weight: Int
) : IModel() {

    /**
     * Creation time of this model, read from the system clock.
     */
    val occurTime = System.currentTimeMillis()
    /**
     * Evaluated on every access; negative values or values above 3 give "未知".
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
